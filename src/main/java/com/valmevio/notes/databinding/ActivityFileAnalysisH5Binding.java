/*
 * Binds the activity_file_analysis_h5 layout and keeps typed references to eleven of its views,
 * including the ll_web LinearLayout. An instance comes from inflate, which creates the tree and
 * passes it to bind, or from bind on an existing tree. bind resolves the IDs in order and gives up
 * at the first one it cannot find, so every public field of a returned binding is non-null. Unlike
 * ActivityFileAnalysisBinding, there is no tv_answer view here; its place in the set of checked
 * IDs is taken by ll_web.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFileAnalysisH5Binding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  /**
   * Holds the binding of the included shimmer layout, created in bind from the view under
   * ll_content.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

  /**
   * Looked up and cast as a LinearLayout, so callers can add child views to it through this field.
   */
  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvAiNote;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvFileAnalysis;

  @NonNull
  public final TextView tvFileUpload;

  /**
   * Kept as plain View, so no cast is made and any view class under v_title passes.
   */
  @NonNull
  public final View vTitle;

  /**
   * Only bind calls this, after checking each view, so no argument reaches it as null.
   */
  private ActivityFileAnalysisH5Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull IncludeShimmerBinding llContent, @NonNull LinearLayout llShimmerRoot,
      @NonNull LinearLayout llWeb, @NonNull TextView tvAiNote, @NonNull TextView tvAnalysisExplain,
      @NonNull TextView tvFileAnalysis, @NonNull TextView tvFileUpload, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.tvAiNote = tvAiNote;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvFileAnalysis = tvFileAnalysis;
    this.tvFileUpload = tvFileUpload;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileAnalysisH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileAnalysisH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches manually afterwards, so attachToParent set to true with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_file_analysis_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing ID makes bind throw here, so inflate either returns a complete binding or fails.
    return bind(root);
  }

  @NonNull
  public static ActivityFileAnalysisH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups search rootView's whole subtree; a view with the right ID but the wrong class
      // throws ClassCastException at its cast rather than reaching the missing-view path.
      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The raw include root is replaced by its binding before the constructor call, which is why
      // the field type is IncludeShimmerBinding.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
        break missingId;
      }

      id = R.id.ll_web;
      // Checked after the shimmer views and before the text views; if several IDs are missing,
      // only the first in this order is reported.
      LinearLayout llWeb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_ai_note;
      TextView tvAiNote = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAiNote == null) {
        break missingId;
      }

      id = R.id.tv_analysis_explain;
      TextView tvAnalysisExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisExplain == null) {
        break missingId;
      }

      id = R.id.tv_file_analysis;
      TextView tvFileAnalysis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_file_upload;
      TextView tvFileUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileUpload == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all child lookups succeed, so a wrong root
      // type shows up as ClassCastException, not as a missing ID.
      return new ActivityFileAnalysisH5Binding((LinearLayout) rootView, clHeader, ivArrow1, ivArrow2,
          binding_llContent, llShimmerRoot, llWeb, tvAiNote, tvAnalysisExplain, tvFileAnalysis,
          tvFileUpload, vTitle);
    }
    // id still holds the ID that failed, so the message reads like
    // "com.valmevio.notes:id/ll_web".
    String missingId = rootView.getResources().getResourceName(id);
    // No partially filled binding is ever returned; the single failing ID is reported and the
    // caller gets no object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
