/*
 * Binds the views of the activity_link_parse layout, rooted in a ConstraintLayout, to typed
 * fields. inflate builds the tree and passes the root to bind. bind resolves nine children in
 * order and passes them to the private constructor, or throws naming the first id it could not
 * find. Two of the fields, tvTitle and vAnimate, are held as plain View.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityLinkParseBinding implements ViewBinding {
  /**
   * bind casts its argument to ConstraintLayout before storing it, so a root of another type
   * throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentTime;

  /**
   * Typed View, so callers get only View methods here without a cast of their own.
   */
  @NonNull
  public final View tvTitle;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View vAnimate;

  /**
   * Private; called only by bind once every lookup has succeeded.
   */
  private ActivityLinkParseBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull ImageView ivPlay, @NonNull LinearLayout llTime,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCurrentTime,
      @NonNull View tvTitle, @NonNull TextView tvTotalTime, @NonNull View vAnimate) {
    this.rootView = rootView;
    this.etContent = etContent;
    this.ivPlay = ivPlay;
    this.llTime = llTime;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTitle = tvTitle;
    this.tvTotalTime = tvTotalTime;
    this.vAnimate = vAnimate;
  }

  /**
   * Returns the ConstraintLayout root, narrower than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkParseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the layout's root attributes yield no LayoutParams and the tree stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkParseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the new root, not parent, is returned for bind; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_link_parse, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkParseBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here to the throw, with id left on the view that was missing; views
    // after it are not looked up.
    missingId: {
      id = R.id.et_content;
      EditText etContent = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // No cast is applied, so any view type carrying tvTitle satisfies this lookup; the same
      // holds for v_animate below.
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_animate;
      View vAnimate = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate == null) {
        break missingId;
      }

      // All nine lookups succeeded.
      return new ActivityLinkParseBinding((ConstraintLayout) rootView, etContent, ivPlay, llTime,
          tvCancel, tvConfirm, tvCurrentTime, tvTitle, tvTotalTime, vAnimate);
    }
    // If only v_animate, the last lookup, were absent, the other eight would be found and the
    // message would end with :id/v_animate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
