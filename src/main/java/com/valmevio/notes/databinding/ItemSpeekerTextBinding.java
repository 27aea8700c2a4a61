/*
 * Gives typed access to the five children of the item_speeker_text layout under its
 * ConstraintLayout root: an icon, three TextViews and a border view. inflate turns the layout
 * resource into a view tree and hands its root to bind. bind checks the ids in the same order as
 * the fields and returns a binding only when every one resolves. On the first gap it throws,
 * naming that id, so a half-filled binding never escapes.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemSpeekerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvSpeekerName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View vBorder;

  private ItemSpeekerTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
      @NonNull TextView tvContent, @NonNull TextView tvSpeekerName, @NonNull TextView tvTime,
      @NonNull View vBorder) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvContent = tvContent;
    this.tvSpeekerName = tvSpeekerName;
    this.tvTime = tvTime;
    this.vBorder = vBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSpeekerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating a standalone row that has no container layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSpeekerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is handled by the explicit addView below rather than by the inflater, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_speeker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSpeekerTextBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // Lookups stop at the first null, so when several ids are missing only the earliest in this
      // sequence appears in the error.
      id = R.id.tv_speeker_name;
      TextView tvSpeekerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeekerName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new ItemSpeekerTextBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          tvSpeekerName, tvTime, vBorder);
    }
    // id still holds the failed lookup. For example, if tv_speeker_name is absent, the message
    // ends with its full resource name in the form package:id/tv_speeker_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
