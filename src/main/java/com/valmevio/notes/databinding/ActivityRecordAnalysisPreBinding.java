/*
 * Binds the views of layout activity_record_analysis_pre to typed fields so callers can reach them
 * without their own lookups. Either inflate overload builds the view tree and passes its root to
 * bind. bind looks up fifteen child views by id, one after another, and hands them with the root
 * to the private constructor. Every field is final and set once, and an instance exists only when
 * every lookup succeeded, so callers can read any field without a null check. A missing id ends
 * bind with a NullPointerException that names it.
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
import androidx.core.widget.NestedScrollView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordAnimateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds references only: it neither inflates nor attaches anything itself, and getRoot is its sole
 * ViewBinding method.
 */
public final class ActivityRecordAnalysisPreBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind fills it by casting its argument to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clRemark;

  @NonNull
  public final ConstraintLayout clRemarkHolder;

  /**
   * Declared as TextView, so bind accepts any TextView under et_content, an EditText included;
   * using it as an EditText would need a cast.
   */
  @NonNull
  public final TextView etContent;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRemark;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final NestedScrollView nsvText;

  @NonNull
  public final RecordAnimateView raAnimate;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View vLine;

  /**
   * Private so that only bind can build an instance, and only after every lookup returned a
   * non-null view; arguments are stored exactly as given.
   */
  private ActivityRecordAnalysisPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRemark, @NonNull ConstraintLayout clRemarkHolder,
      @NonNull TextView etContent, @NonNull EditText etRemark, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRemark, @NonNull LinearLayout llTime, @NonNull NestedScrollView nsvText,
      @NonNull RecordAnimateView raAnimate, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvRemark, @NonNull TextView tvTotalTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clRemark = clRemark;
    this.clRemarkHolder = clRemarkHolder;
    this.etContent = etContent;
    this.etRemark = etRemark;
    this.ivPlay = ivPlay;
    this.ivRemark = ivRemark;
    this.llTime = llTime;
    this.nsvText = nsvText;
    this.raAnimate = raAnimate;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentTime = tvCurrentTime;
    this.tvRemark = tvRemark;
    this.tvTotalTime = tvTotalTime;
    this.vLine = vLine;
  }

  /**
   * Returns the same root object that bind received, so changes made through it affect the live
   * view tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout parameters from the XML are dropped, and the caller must
   * add the returned root to a container.
   */
  @NonNull
  public static ActivityRecordAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here even when attachToParent is true, so the parent only
    // supplies layout parameters and the root is added by hand below; attachToParent true with a
    // null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_record_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is attached, so if a view is missing the exception is thrown with
    // the root already inside parent.
    return bind(root);
  }

  /**
   * Accepts any View, but the cast at the end requires a ConstraintLayout; otherwise
   * ClassCastException is thrown once all lookups have passed.
   */
  @NonNull
  public static ActivityRecordAnalysisPreBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each step writes id before its lookup, so after a break id still holds the view that was not
    // found. For example, if cl_remark is found but cl_remark_holder is not, the second break
    // leaves id = R.id.cl_remark_holder, and the message names that id.
    missingId: {
      id = R.id.cl_remark;
      // findChildViewById searches the views below rootView; assigning its generic result to a
      // typed local is a cast, so a view of another class under this id throws ClassCastException
      // instead of being skipped.
      ConstraintLayout clRemark = ViewBindings.findChildViewById(rootView, id);
      if (clRemark == null) {
        break missingId;
      }

      id = R.id.cl_remark_holder;
      ConstraintLayout clRemarkHolder = ViewBindings.findChildViewById(rootView, id);
      if (clRemarkHolder == null) {
        break missingId;
      }

      id = R.id.et_content;
      TextView etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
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

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.nsv_text;
      NestedScrollView nsvText = ViewBindings.findChildViewById(rootView, id);
      if (nsvText == null) {
        break missingId;
      }

      id = R.id.ra_animate;
      RecordAnimateView raAnimate = ViewBindings.findChildViewById(rootView, id);
      if (raAnimate == null) {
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

      return new ActivityRecordAnalysisPreBinding((ConstraintLayout) rootView, clRemark,
          clRemarkHolder, etContent, etRemark, ivPlay, ivRemark, llTime, nsvText, raAnimate,
          tvCancel, tvConfirm, tvCurrentTime, tvRemark, tvTotalTime, vLine);
    }
    // Reached only through a break; getResourceName turns the int id into its package:type/entry
    // name for the message, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
