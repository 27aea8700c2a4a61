/*
 * Gives typed access to the views of the activity_file_analysis layout. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child id in a fixed
 * order and builds an instance only when every one is found. The fields are final and set once in
 * the constructor, and getRoot returns the same LinearLayout that bind received.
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

/**
 * Holds one reference per required view, so callers reach them without calling findViewById
 * themselves.
 */
public final class FileAnalysisBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  /**
   * Holds a nested binding instead of a plain view: bind passes the view found under ll_content to
   * IncludeShimmerBinding.bind and keeps the result here, so that include's views are reached
   * through this object.
   */
  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final TextView tvAiNote;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvFileAnalysis;

  @NonNull
  public final TextView tvFileUpload;

  @NonNull
  public final View vTitle;

  /**
   * Stores the arguments as given and checks none of them; only bind ensures each view was
   * actually found, so direct callers must supply matching views themselves.
   */
  public FileAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivArrow1,
      @NonNull ImageView ivArrow2, @NonNull IncludeShimmerBinding llContent,
      @NonNull LinearLayout llShimmerRoot, @NonNull TextView tvAiNote,
      @NonNull TextView tvAnalysisExplain, @NonNull TextView tvAnswer,
      @NonNull TextView tvFileAnalysis, @NonNull TextView tvFileUpload, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.llContent = llContent;
    this.llShimmerRoot = llShimmerRoot;
    this.tvAiNote = tvAiNote;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvAnswer = tvAnswer;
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
  public static FileAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root has no parent and the caller
    // must add getRoot() to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, while parent, if given, still supplies its layout params; attaching is done
    // separately with addView so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_file_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileAnalysisBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id before searching, so a break leaves id holding the first view not
    // found in this order; reaching the return means every required view exists.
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
      // The include is bound as soon as it is found, before the later ids are checked.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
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

      id = R.id.tv_answer;
      TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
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

      // The cast requires the root passed to bind to be a LinearLayout; any other view type throws
      // ClassCastException here, even after all lookups succeed.
      return new FileAnalysisBinding((LinearLayout) rootView, clHeader, ivArrow1, ivArrow2,
          binding_llContent, llShimmerRoot, tvAiNote, tvAnalysisExplain, tvAnswer, tvFileAnalysis,
          tvFileUpload, vTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name so the message names the missing view, for example ending in
    // id/tv_answer when only that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
