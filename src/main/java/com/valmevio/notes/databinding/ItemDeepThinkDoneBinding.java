/*
 * Binds item_deep_think_done, a ConstraintLayout row with a content text, a circle image and a top
 * line view. inflate builds it, and bind looks the three children up in order. bind throws a
 * NullPointerException naming the first id not found, so a returned binding holds all three.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemDeepThinkDoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final ImageView vCircle;

  @NonNull
  public final View vTopLine;

  private ItemDeepThinkDoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull ImageView vCircle, @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vCircle = vCircle;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDeepThinkDoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeepThinkDoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind receives the layout root; passing attachToParent true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_deep_think_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeepThinkDoneBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookup order is tv_content, v_circle, v_top_line; for example, if only v_top_line is absent,
    // the first two succeed and the message names v_top_line.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_circle;
      ImageView vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      // The root cast happens only here, after all three lookups, and throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ItemDeepThinkDoneBinding((ConstraintLayout) rootView, tvContent, vCircle,
          vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
