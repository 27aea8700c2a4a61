/*
 * Binds the activity_note_detail_preload_v2 layout. It has the same title bar, icons, error
 * include, ll_web LinearLayout and title as ActivityNoteDetailBinding, plus a second include and a
 * LinearLayout with ID ll_shimmer_root. bind walks ten IDs in field order and wraps the two
 * included views in their own binding classes. It builds the object only when every lookup
 * succeeded; otherwise it throws with the resource name of the first absent ID.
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

public final class ActivityNoteDetailPreloadV2Binding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ConstraintLayout clTitle;

  public final IncludeLoadErrorBinding inError;

  public final ImageView ivBack;

  public final ImageView ivMore;

  public final ImageView ivShare;

  public final ImageView ivWenyiwen;

  /**
   * Holds the IncludeShimmerGrey03Binding that wraps the view with ID ll_content, not a
   * LinearLayout; that view is reached through the nested binding.
   */
  public final IncludeShimmerGrey03Binding llContent;

  public final LinearLayout llShimmerRoot;

  public final LinearLayout llWeb;

  public final TextView tvTitle;

  private ActivityNoteDetailPreloadV2Binding(ConstraintLayout rootView,
      ConstraintLayout clTitle, IncludeLoadErrorBinding inError, ImageView ivBack,
      ImageView ivMore, ImageView ivShare, ImageView ivWenyiwen,
      IncludeShimmerGrey03Binding llContent, LinearLayout llShimmerRoot, LinearLayout llWeb,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.inError = inError;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivWenyiwen = ivWenyiwen;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteDetailPreloadV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteDetailPreloadV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_detail_preload_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteDetailPreloadV2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.in_error;
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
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

      id = R.id.ll_content;
      // The view is fetched as a plain View and then handed to IncludeShimmerGrey03Binding.bind,
      // so its concrete type is set by the included layout rather than by this class.
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      IncludeShimmerGrey03Binding binding_llContent = IncludeShimmerGrey03Binding.bind(llContent);

      // ll_shimmer_root is a separate view from the ll_content include and is checked after it. A
      // layout lacking both reports ll_content, because that ID is tried first.
      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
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

      // Eleven arguments in constructor order; the two nested bindings go third and eighth,
      // matching inError and llContent.
      return new ActivityNoteDetailPreloadV2Binding((ConstraintLayout) rootView, clTitle,
          binding_inError, ivBack, ivMore, ivShare, ivWenyiwen, binding_llContent, llShimmerRoot,
          llWeb, tvTitle);
    }
    // id still holds the last ID tried, which is the one that was missing, because every step
    // assigns id before its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
