/*
 * Binds R.layout.item_speeker_text, a ConstraintLayout row with an icon, a speaker name, a time,
 * content text and a border view. inflate with a parent is the form suited to list item creation:
 * the row takes layout params from the parent but stays detached until added. bind finds all five
 * children by id, then stores them in final fields, or throws naming the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class SpeekerTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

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

  /**
   * Argument order matches the lookups in bind. Building a binding here directly skips bind's
   * existence checks.
   */
  public SpeekerTextItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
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
  public static SpeekerTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row's layout attributes are not turned into parent layout params, so
    // its size falls back to what the eventual container assigns.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeekerTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the row layout params from parent without
    // attaching it. Attaching here is only done when attachToParent is true, which then needs
    // parent to be non-null. A RecyclerView adapter would pass false and let the list attach the
    // row itself.
    View root = inflater.inflate(R.layout.item_speeker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeekerTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so a break leaves id naming the first absent
    // child, and no later ids are searched.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_speeker_name;
      TextView tvSpeekerName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpeekerName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v_border;
      // The field is a plain View, so no cast is made and any view type with v_border passes.
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new SpeekerTextItemBinding((ConstraintLayout) rootView, ivIcon, tvContent,
          tvSpeekerName, tvTime, vBorder);
    }
    // Example: if tv_time is absent, iv_icon, tv_content and tv_speeker_name are found first, and
    // the exception message ends with the package:id/tv_time style name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
