/*
 * Binds the views of the activity_link_analysis layout, whose root is a LinearLayout, to typed
 * fields. inflate creates the tree and passes its root to bind. bind looks up ten children in a
 * fixed order and builds the binding only if every one is found; otherwise it throws with the name
 * of the first missing id. The binding then serves getRoot and the public fields for the rest of
 * its life.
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

/**
 * Each public field is final and non-null once construction succeeds.
 */
public final class ActivityLinkAnalysisBinding implements ViewBinding {
  /**
   * bind casts its argument to LinearLayout before storing it here, so another root type throws
   * ClassCastException.
   */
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

  @NonNull
  public final TextView tvAiNote;

  @NonNull
  public final TextView tvAnalysisExplain;

  @NonNull
  public final TextView tvAnswer;

  @NonNull
  public final TextView tvLinkAnalysis;

  @NonNull
  public final TextView tvLinkUpload;

  /**
   * Declared as plain View, so bind applies no cast and any view type carrying v_title satisfies
   * the lookup.
   */
  @NonNull
  public final View vTitle;

  @NonNull
  public final LinearLayout wvWebview;

  /**
   * Reached only from bind after every argument passed its null check.
   */
  private ActivityLinkAnalysisBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clHeader, @NonNull ImageView ivArrow1, @NonNull ImageView ivArrow2,
      @NonNull LinearLayout llContent, @NonNull TextView tvAiNote,
      @NonNull TextView tvAnalysisExplain, @NonNull TextView tvAnswer,
      @NonNull TextView tvLinkAnalysis, @NonNull TextView tvLinkUpload, @NonNull View vTitle,
      @NonNull LinearLayout wvWebview) {
    this.rootView = rootView;
    this.clHeader = clHeader;
    this.ivArrow1 = ivArrow1;
    this.ivArrow2 = ivArrow2;
    this.llContent = llContent;
    this.tvAiNote = tvAiNote;
    this.tvAnalysisExplain = tvAnalysisExplain;
    this.tvAnswer = tvAnswer;
    this.tvLinkAnalysis = tvLinkAnalysis;
    this.tvLinkUpload = tvLinkUpload;
    this.vTitle = vTitle;
    this.wvWebview = wvWebview;
  }

  /**
   * Returns the LinearLayout root rather than the View the ViewBinding interface promises.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout attributes produce no LayoutParams and the tree
    // is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root rather than parent; when attaching,
    // parent must be non-null and the view is added afterwards.
    View root = inflater.inflate(R.layout.activity_link_analysis, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkAnalysisBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the throw below with id still set to that lookup's id;
    // later lookups are skipped.
    missingId: {
      id = R.id.cl_header;
      // A view found with this id but of another class makes the cast throw ClassCastException
      // rather than reaching the null check.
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
      LinearLayout llContent = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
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

      id = R.id.tv_answer;
      TextView tvAnswer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnswer == null) {
        break missingId;
      }

      id = R.id.tv_link_analysis;
      TextView tvLinkAnalysis = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkAnalysis == null) {
        break missingId;
      }

      id = R.id.tv_link_upload;
      TextView tvLinkUpload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkUpload == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      id = R.id.wv_webview;
      LinearLayout wvWebview = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (wvWebview == null) {
        break missingId;
      }

      // All ten lookups have succeeded at this point.
      return new ActivityLinkAnalysisBinding((LinearLayout) rootView, clHeader, ivArrow1, ivArrow2,
          llContent, tvAiNote, tvAnalysisExplain, tvAnswer, tvLinkAnalysis, tvLinkUpload, vTitle,
          wvWebview);
    }
    // For example, if iv_arrow2 were absent while cl_header and iv_arrow1 were present, the
    // message would end with :id/iv_arrow2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
