/*
 * Binds the activity_file_analysis_multi_modal_h5 layout, keeping typed references to eight views:
 * a header, the shimmer include and its root, a web container, a progress bar and two text views.
 * An instance comes from inflate, which inflates the layout and then calls bind, or from bind on a
 * tree built elsewhere. bind looks each ID up in order and throws at the first one missing, so a
 * returned binding has every field set. This layout has no arrow image views; it adds progressBar
 * and tvStatus instead.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFileAnalysisMultiModalH5Binding implements ViewBinding {
  /**
   * The top view, cast to LinearLayout in bind and handed out by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  /**
   * Holds the binding for the included shimmer layout rather than the raw view under ll_content.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final LinearLayout llWeb;

  /**
   * Found under the R.id.progressBar ID, which is camel-cased unlike the other IDs here.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvStatus;

  /**
   * Typed as plain View, so bind does no cast and any class under v_title is accepted.
   */
  @NonNull
  public final View vTitle;

  /**
   * Reached only from bind, once every view has been found.
   */
  private ActivityFileAnalysisMultiModalH5Binding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull IncludeShimmerBinding llContent,
      @NonNull LinearLayout llShimmerRoot, @NonNull LinearLayout llWeb,
      @NonNull ProgressBar progressBar, @NonNull TextView tvAnalysisExplain,
      @NonNull TextView tvStatus, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.progressBar = progressBar;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvStatus = tvStatus;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFileAnalysisMultiModalH5Binding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout_ attributes get no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFileAnalysisMultiModalH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always deferred to the manual addView below, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_file_analysis_multi_modal_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Fails here if the inflated tree lacks any required ID.
    return bind(root);
  }

  @NonNull
  public static ActivityFileAnalysisMultiModalH5Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Each lookup searches the whole subtree of rootView; a view of the wrong class under a
      // listed ID throws ClassCastException at its cast.
      id = R.id.cl_header;
      ConstraintLayout clHeader = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The include root becomes an IncludeShimmerBinding here, so callers reach its children
      // through llContent.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // If several IDs are missing, only the first in this checking order is reported.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_analysis_explain;
      TextView tvAnalysisExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisExplain == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs last, after all children are found, so a wrong root
      // type throws ClassCastException.
      return new ActivityFileAnalysisMultiModalH5Binding((LinearLayout) rootView, clHeader,
          binding_llContent, llShimmerRoot, llWeb, progressBar, tvAnalysisExplain, tvStatus,
          vTitle);
    }
    // id still holds the ID that failed, e.g. "com.valmevio.notes:id/tv_status".
    String missingId = rootView.getResources().getResourceName(id);
    // The caller gets this exception instead of a binding, never an object with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
