/*
 * Wraps one inflated screen layout and holds direct references to its header, arrows, text views,
 * web container, shimmer container and included shimmer content. Callers either inflate the layout
 * through one of the two inflate overloads, or call bind on a view they already inflated. Both
 * paths end in bind, which looks up every required child by ID and then hands them all to the
 * constructor. The binding is returned only when every lookup succeeds. Otherwise bind throws, and
 * the message names the first ID that was not found.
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

public final class FileAnalysisBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  /**
   * Unlike the other fields, this holds a nested binding rather than a view. bind wraps the view
   * found under ll_content with IncludeShimmerBinding.bind, so that view's own children are
   * reached through this object.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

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

  @NonNull
  public final View vTitle;

  /**
   * Stores the views exactly as passed and performs no lookup of its own. Code that calls it
   * directly instead of going through bind must already have resolved every view.
   */
  public FileAnalysisBinding2(@NonNull LinearLayout rootView,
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
  public static FileAnalysisBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the layout's root is neither attached to anything nor given
    // layout params derived from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAnalysisBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params from that container, while
    // false keeps the root detached. Attaching by hand below means bind always receives the
    // inflated root, not the parent.
    View root = inflater.inflate(R.layout.activity_file_analysis_h5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAnalysisBinding2 bind(@NonNull View rootView) {
    // id is assigned before each lookup, so after a break it still holds the ID whose lookup
    // returned null.
    int id;
    // Any null lookup breaks out of this labelled block, which skips the remaining lookups and the
    // constructor. Lookups run in the order written, so the first missing view in that order is
    // the one reported.
    missingId: {
      id = R.id.cl_header;
      ConstraintLayout clHeader = ViewBindings.findChildViewById(rootView, id);
      if (clHeader == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView ivArrow1 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The included layout's inner views are resolved by IncludeShimmerBinding.bind, not by the
      // null checks in this method.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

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

      id = R.id.tv_ai_note;
      TextView tvAiNote = ViewBindings.findChildViewById(rootView, id);
      if (tvAiNote == null) {
        break missingId;
      }

      id = R.id.tv_analysis_explain;
      TextView tvAnalysisExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvAnalysisExplain == null) {
        break missingId;
      }

      id = R.id.tv_file_analysis;
      TextView tvFileAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvFileAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_file_upload;
      TextView tvFileUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFileUpload == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all eleven child lookups have succeeded. A root that is
      // not a LinearLayout therefore fails with ClassCastException at this point.
      return new FileAnalysisBinding2((LinearLayout) rootView, clHeader, ivArrow1, ivArrow2,
          binding_llContent, llShimmerRoot, llWeb, tvAiNote, tvAnalysisExplain, tvFileAnalysis,
          tvFileUpload, vTitle);
    }
    // Example: if cl_header through tv_analysis_explain are all found but tv_file_analysis is not,
    // id still holds tv_file_analysis. Its resource name is what appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
