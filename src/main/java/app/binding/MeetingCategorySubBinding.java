/*
 * Exposes the views of the item_meeting_category_sub layout through final typed fields. inflate
 * creates the layout, optionally adds it to a parent, and then calls bind. bind resolves the
 * required child ids in a fixed order. A missing id stops it with a NullPointerException naming
 * that id; otherwise all the views go to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class MeetingCategorySubBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * A ConstraintLayout nested inside the LinearLayout root, found by the id cl_root; it is a
   * separate view from rootView.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLabelPro;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivUnfold;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vUnflod;

  /**
   * No checks are made here; a binding built directly can hold whatever views the caller passes.
   */
  public MeetingCategorySubBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivIcon, @NonNull ImageView ivLabelPro,
      @NonNull ImageView ivSelect, @NonNull ImageView ivUnfold, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle, @NonNull View vUnflod) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivIcon = ivIcon;
    this.ivLabelPro = ivLabelPro;
    this.ivSelect = ivSelect;
    this.ivUnfold = ivUnfold;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.vUnflod = vUnflod;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeetingCategorySubBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the inflated root receives no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeetingCategorySubBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a layout used in a list, passing the real parent with attachToParent false gives the
    // root correct layout params without adding it.
    View root = inflater.inflate(R.layout.item_meeting_category_sub, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeetingCategorySubBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each branch breaks out with id still set to the view that failed, so the message reports the
    // first missing view in this order.
    missingId: {
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_label_pro;
      ImageView ivLabelPro = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelPro == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.iv_unfold;
      ImageView ivUnfold = ViewBindings.findChildViewById(rootView, id);
      if (ivUnfold == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The field and the id share the spelling v_unflod; the lookup depends on the layout using
      // that exact id.
      id = R.id.v_unflod;
      View vUnflod = ViewBindings.findChildViewById(rootView, id);
      if (vUnflod == null) {
        break missingId;
      }

      // Needs all eight children found and a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new MeetingCategorySubBinding((LinearLayout) rootView, clRoot, ivIcon, ivLabelPro,
          ivSelect, ivUnfold, tvDesc, tvTitle, vUnflod);
    }
    // Turns the failing id into a readable resource name for the exception message, such as one
    // ending in id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
