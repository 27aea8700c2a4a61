/*
 * Binds the activity_note_detail layout: a ConstraintLayout root, a title bar container, a back
 * icon, three more icons, a title, a LinearLayout and an included error section. bind checks eight
 * IDs in a fixed order. For the included section it passes the found view to
 * IncludeLoadErrorBinding.bind, so the include's own children are reached through inError. The
 * result holds that nested binding, not the raw included view.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteDetailBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ConstraintLayout clTitle;

  /**
   * Nested binding for the included error layout; the include's children are reached through it
   * rather than through fields on this class.
   */
  public final IncludeLoadErrorBinding inError;

  public final ImageView ivBack;

  public final ImageView ivMore;

  public final ImageView ivShare;

  public final ImageView ivWenyiwen;

  public final LinearLayout llWeb;

  public final TextView tvTitle;

  private ActivityNoteDetailBinding(ConstraintLayout rootView, ConstraintLayout clTitle,
      IncludeLoadErrorBinding inError, ImageView ivBack, ImageView ivMore, ImageView ivShare,
      ImageView ivWenyiwen, LinearLayout llWeb, TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.inError = inError;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivWenyiwen = ivWenyiwen;
    this.llWeb = llWeb;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteDetailBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.in_error;
      // Fetched as a plain View because its concrete type comes from the included layout; its
      // presence is checked here before it is passed on.
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
      // Wrapping happens before the remaining lookups, so anything IncludeLoadErrorBinding.bind
      // throws is raised ahead of the checks for iv_back and later IDs.
      IncludeLoadErrorBinding binding_inError = IncludeLoadErrorBinding.bind(inError);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_wenyiwen;
      ImageView ivWenyiwen = ViewBindings.findChildViewById(rootView, id);
      if (ivWenyiwen == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order. Four ImageView arguments sit side
      // by side, so swapping them still compiles but binds the wrong icons.
      return new ActivityNoteDetailBinding((ConstraintLayout) rootView, clTitle, binding_inError,
          ivBack, ivMore, ivShare, ivWenyiwen, llWeb, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
