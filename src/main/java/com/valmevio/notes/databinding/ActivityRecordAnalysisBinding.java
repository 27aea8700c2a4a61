/*
 * Binds activity_record_analysis, a LinearLayout root holding a ConstraintLayout header, two
 * ImageViews, a LinearLayout at ll_content, five TextViews and a plain View at v_title. Its fields
 * and lookup order match the picture analysis binding, plus llRoot, which refers to the root view
 * itself rather than a child. bind checks the ten child ids in order and throws on the first one
 * missing. It passes the root to the constructor twice, once as rootView and once as llRoot.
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

public final class ActivityRecordAnalysisBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clHeader;

  @NonNull
  public final ImageView ivArrow1;

  @NonNull
  public final ImageView ivArrow2;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Same object as rootView; unlike rootView it is a public field, so callers can reach it
   * directly.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final TextView tvAiNote;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvPicAnalysis;

  @NonNull
  public final TextView tvPicUpload;

  @NonNull
  public final View vTitle;

  private ActivityRecordAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llRoot, @NonNull TextView tvAiNote,
      @NonNull TextView tvAnalysisExplain, @NonNull TextView tvAnswer,
      @NonNull TextView tvPicAnalysis, @NonNull TextView tvPicUpload, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.llContent = llContent;
    this.llRoot = llRoot;
    this.tvAiNote = tvAiNote;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvAnswer = tvAnswer;
    this.tvPicAnalysis = tvPicAnalysis;
    this.tvPicUpload = tvPicUpload;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here; the caller's boolean only decides whether addView
    // runs afterwards.
    View root = inflater.inflate(R.layout.activity_record_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordAnalysisBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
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
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // The root is taken by cast rather than looked up, because findChildViewById only searches
      // beneath rootView and would not match the root itself; a root that is not a LinearLayout
      // fails here, after the first four lookups but before the rest.
      LinearLayout llRoot = (LinearLayout) rootView;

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

      id = R.id.tv_pic_analysis;
      TextView tvPicAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (tvPicAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_pic_upload;
      TextView tvPicUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvPicUpload == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      return new ActivityRecordAnalysisBinding((LinearLayout) rootView, clHeader, ivArrow1,
          ivArrow2, llContent, llRoot, tvAiNote, tvAnalysisExplain, tvAnswer, tvPicAnalysis,
          tvPicUpload, vTitle);
    }
    // id holds the last value assigned before the break; if tv_ai_note is missing, the four
    // lookups before it succeeded and id is R.id.tv_ai_note, which getResourceName turns into its
    // package:id/tv_ai_note form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
