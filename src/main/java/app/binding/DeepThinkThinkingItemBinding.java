/*
 * Holds typed references to the views of the item_deep_think_thinking layout: a ConstraintLayout
 * root with one TextView and three plain Views. Both inflate overloads build the tree and hand its
 * root to bind. bind looks up each child by ID in a fixed order, then either returns a binding
 * with all four or throws an exception naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class DeepThinkThinkingItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final View vBottomLine;

  @NonNull
  public final View vCircle;

  @NonNull
  public final View vTopLine;

  /**
   * Stores the views as given, without checks; bind is the route that proves each one exists
   * before it calls this.
   */
  public DeepThinkThinkingItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvContent, @NonNull View vBottomLine, @NonNull View vCircle,
      @NonNull View vTopLine) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.vBottomLine = vBottomLine;
    this.vCircle = vCircle;
    this.vTopLine = vTopLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DeepThinkThinkingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeepThinkThinkingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent,
    // yet still return the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.item_deep_think_thinking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DeepThinkThinkingItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves the missing ID in it for the message built
    // after the block.
    missingId: {
      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = ViewBindings.findChildViewById(rootView, id);
      if (vBottomLine == null) {
        break missingId;
      }

      id = R.id.v_circle;
      View vCircle = ViewBindings.findChildViewById(rootView, id);
      if (vCircle == null) {
        break missingId;
      }

      id = R.id.v_top_line;
      View vTopLine = ViewBindings.findChildViewById(rootView, id);
      if (vTopLine == null) {
        break missingId;
      }

      return new DeepThinkThinkingItemBinding((ConstraintLayout) rootView, tvContent, vBottomLine,
          vCircle, vTopLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
