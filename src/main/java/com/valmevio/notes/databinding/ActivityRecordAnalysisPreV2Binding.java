/*
 * Binds the views of layout activity_record_analysis_pre_v2 to typed fields. inflate produces the
 * tree and passes its root to bind. bind checks twenty-two descendant ids in a fixed order. It
 * also takes clRoot straight from the root instead of looking it up, so clRoot and getRoot return
 * the same object. Every field is final and non-null once built. A missing id stops bind at that
 * id with a NullPointerException, and a root that is not a ConstraintLayout stops it with a
 * ClassCastException.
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
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordAnimateView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind creates instances, since the constructor is private; inflate always ends in bind.
 */
public final class ActivityRecordAnalysisPreV2Binding implements ViewBinding {
  /**
   * Same object as clRoot; both are filled from the view handed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as LinearLayout whatever its name suggests, so bind needs a LinearLayout, or a
   * subclass of it, under cl_input.
   */
  @NonNull
  public final LinearLayout clInput;

  /**
   * Not a lookup result: bind casts the root itself into this field, so it is the object getRoot
   * returns, not a child of it.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etRemark;

  /**
   * A ConstraintLayout Group is found by id like any other view; bind does not read which views it
   * references.
   */
  @NonNull
  public final Group groupPlayPanel;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llCancel;

  @NonNull
  public final LinearLayout llConfirm;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final RecordAnimateView raAnimate;

  /**
   * Found bare: no adapter or layout manager is set on this or rvUpload by this class.
   */
  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTextCount;

  @NonNull
  public final TextView tvTotalTime;

  @NonNull
  public final View vTitle;

  /**
   * The root is passed twice, as rootView and as clRoot; both parameters receive the same object
   * from bind.
   */
  private ActivityRecordAnalysisPreV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout clInput, @NonNull ConstraintLayout clRoot,
      @NonNull EditText etRemark, @NonNull Group groupPlayPanel, @NonNull ImageView ivCamera,
      @NonNull ImageView ivPic, @NonNull ImageView ivPlay, @NonNull ImageView ivTop,
      @NonNull LinearLayout llCancel, @NonNull LinearLayout llConfirm,
      @NonNull LinearLayout llHint, @NonNull LinearLayout llTime,
      @NonNull RecordAnimateView raAnimate, @NonNull RecyclerView rvText,
      @NonNull RecyclerView rvUpload, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvCurrentTime, @NonNull TextView tvTextCount,
      @NonNull TextView tvTotalTime, @NonNull View vTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clInput = clInput;
    this.clRoot = clRoot;
    this.etRemark = etRemark;
    this.groupPlayPanel = groupPlayPanel;
    this.ivCamera = ivCamera;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivTop = ivTop;
    this.llCancel = llCancel;
    this.llConfirm = llConfirm;
    this.llHint = llHint;
    this.llTime = llTime;
    this.raAnimate = raAnimate;
    this.rvText = rvText;
    this.rvUpload = rvUpload;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTextCount = tvTextCount;
    this.tvTotalTime = tvTotalTime;
    this.vTitle = vTitle;
  }

  /**
   * Returns rootView, which is also clRoot, so either reference reaches the whole tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent: the root's XML layout parameters are dropped and the caller must
   * attach the returned view itself.
   */
  @NonNull
  public static ActivityRecordAnalysisPreV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordAnalysisPreV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only shapes the root's layout parameters and
    // attaching is done by the addView below; attachToParent true with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.activity_record_analysis_pre_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view is reported when the root is already in
    // parent.
    return bind(root);
  }

  /**
   * Requires a ConstraintLayout root holding all twenty-two ids; passing a view from another
   * layout fails at the first id it lacks or at the root cast.
   */
  @NonNull
  public static ActivityRecordAnalysisPreV2Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Every step stores id before searching, so a break leaves id naming the missing view. For
    // example, if cl_bottom, cl_content and cl_input are found but et_remark is not, the break
    // leaves id = R.id.et_remark.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_input;
      LinearLayout clInput = ViewBindings.findChildViewById(rootView, id);
      if (clInput == null) {
        break missingId;
      }

      // The root is cast here, after only the first three lookups; a root of another class
      // therefore throws ClassCastException at this line, before any missing id from et_remark
      // onward can be reported.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.group_play_panel;
      // The generic lookup result is cast on assignment, so a view of another class under
      // group_play_panel throws ClassCastException instead of counting as missing.
      Group groupPlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (groupPlayPanel == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_cancel;
      LinearLayout llCancel = ViewBindings.findChildViewById(rootView, id);
      if (llCancel == null) {
        break missingId;
      }

      id = R.id.ll_confirm;
      LinearLayout llConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llConfirm == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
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
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.rv_upload;
      RecyclerView rvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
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

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the second cast of rootView yields the same
      // object already held in clRoot.
      return new ActivityRecordAnalysisPreV2Binding((ConstraintLayout) rootView, clBottom,
          clContent, clInput, clRoot, etRemark, groupPlayPanel, ivCamera, ivPic, ivPlay, ivTop,
          llCancel, llConfirm, llHint, llTime, raAnimate, rvText, rvUpload, tvCancel, tvConfirm,
          tvCurrentTime, tvTextCount, tvTotalTime, vTitle);
    }
    // Only a break reaches this line; getResourceName renders id as package:type/entry for the
    // message, so bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
