/*
 * Binds the views of layout activity_record_analysis_pre_new to typed fields. inflate builds the
 * tree and calls bind. bind finds sixteen child views by id in a fixed order, stopping at the
 * first one absent, and passes them with the root to a private constructor. Fields are final and
 * non-null once built, so the object can be kept for as long as its view tree lives. Beyond these
 * lookups the class configures nothing: no adapter, listener or text is set here.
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
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordAnimateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, directly or through inflate, since the constructor is private.
 */
public final class ActivityRecordAnalysisPreNewBinding implements ViewBinding {
  /**
   * The private root behind getRoot; every public field below is one of its descendants.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clRemarkHolder;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRemark;

  @NonNull
  public final ImageView ivShrink;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecordAnimateView raAnimate;

  /**
   * Stored as found, with no adapter or layout manager attached; whoever owns the binding has to
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View vLine;

  /**
   * Stores the views in parameter order; callers pass them only from bind, where each one was
   * checked for null first.
   */
  private ActivityRecordAnalysisPreNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clRemarkHolder,
      @NonNull EditText etRemark, @NonNull ImageView ivPlay, @NonNull ImageView ivRemark,
      @NonNull ImageView ivShrink, @NonNull LinearLayout llTime,
      @NonNull RecordAnimateView raAnimate, @NonNull RecyclerView rvText,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvCurrentTime,
      @NonNull TextView tvRemark, @NonNull TextView tvTextCount, @NonNull TextView tvTotalTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clRemark = clRemark;
    this.clRemarkHolder = clRemarkHolder;
    this.etRemark = etRemark;
    this.ivPlay = ivPlay;
    this.ivRemark = ivRemark;
    this.ivShrink = ivShrink;
    this.llTime = llTime;
    this.raAnimate = raAnimate;
    this.rvText = rvText;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentTime = tvCurrentTime;
    this.tvRemark = tvRemark;
    this.tvTextCount = tvTextCount;
    this.tvTotalTime = tvTotalTime;
    this.vLine = vLine;
  }

  /**
   * The returned view is the object given to bind, cast once to ConstraintLayout; no new view is
   * made.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: no parent, so the root gets no parent-based layout parameters
   * and is not added anywhere.
   */
  @NonNull
  public static ActivityRecordAnalysisPreNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAnalysisPreNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent even though attachToRoot is false lets the inflater build layout parameters
    // of the parent's type for the root; the attaching itself is done below with addView.
    View root = inflater.inflate(R.layout.activity_record_analysis_pre_new, parent, false);
    if (attachToParent) {
      // Runs only when the caller asks for it, and then parent must be non-null or addView throws
      // a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a tree from any source, as long as it holds all sixteen ids with views of the
   * declared classes and its root is a ConstraintLayout.
   */
  @NonNull
  public static ActivityRecordAnalysisPreNewBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The labelled block acts as a single exit for failures: each failed check breaks out with id
    // still set to the view it wanted, e.g. a layout lacking iv_shrink stops at the sixth step
    // with id = R.id.iv_shrink, and the later ids are not searched.
    missingId: {
      id = R.id.cl_remark;
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.cl_remark_holder;
      ConstraintLayout clRemarkHolder = ViewBindings.findChildViewById(rootView, id);
      if (clRemarkHolder == null) {
        break missingId;
      }

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_remark;
      ImageView ivRemark = ViewBindings.findChildViewById(rootView, id);
      if (ivRemark == null) {
        break missingId;
      }

      id = R.id.iv_shrink;
      ImageView ivShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ra_animate;
      RecordAnimateView raAnimate = ViewBindings.findChildViewById(rootView, id);
      if (raAnimate == null) {
        break missingId;
      }

      id = R.id.rv_text;
      // A RecyclerView is matched by id like any other view here; its items are not inflated or
      // looked at.
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_remark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tv_text_count;
      TextView tvTextCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTextCount == null) {
        break missingId;
      }

      id = R.id.tv_total_time;
      TextView tvTotalTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views; the root's class is checked here by
      // the cast and nowhere earlier.
      return new ActivityRecordAnalysisPreNewBinding((ConstraintLayout) rootView, clRemark,
          clRemarkHolder, etRemark, ivPlay, ivRemark, ivShrink, llTime, raAnimate, rvText, tvCancel,
          tvConfirm, tvCurrentTime, tvRemark, tvTextCount, tvTotalTime, vLine);
    }
    // Builds the message from the resource name of the failed id; the NullPointerException
    // replaces a null result, so a caller never receives a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
