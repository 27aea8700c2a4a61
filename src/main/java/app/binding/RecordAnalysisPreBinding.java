/*
 * Binds the activity_record_analysis_pre_v3 layout, whose root is a ConstraintLayout, to
 * twenty-one typed fields. Twenty of them are child views found by id. The twenty-first, clRoot,
 * is the root itself. Callers either inflate through an inflate overload or pass an existing view
 * to bind. bind checks the ids one by one in a fixed order and stops at the first that resolves to
 * nothing. It then throws a NullPointerException with that id's resource name, so a successful
 * return means every field refers to a real view.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordAnimateV2View;

public final class RecordAnalysisPreBinding implements ViewBinding {
  /**
   * Holds the same object as clRoot when built through bind.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clContent;

  /**
   * Declared as a LinearLayout, so the view under cl_input must be a LinearLayout or a subclass,
   * or bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayout clInput;

  @NonNull
  public final ConstraintLayout clPlayPanel;

  /**
   * Not looked up by id; bind fills it with the root view itself, so it can never be the missing
   * view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final EditText etRemark;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final ImageView ivPic;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivShrink;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout llHint;

  @NonNull
  public final LinearLayout llShrink;

  /**
   * Typed as the app's own RecordAnimateV2View. Any other view class under ra_animate makes bind
   * throw ClassCastException.
   */
  @NonNull
  public final RecordAnimateV2View raAnimate;

  @NonNull
  public final RecyclerView rvText;

  @NonNull
  public final RecyclerView rvUpload;

  @NonNull
  public final TextView tvCurrentTime;

  @NonNull
  public final TextView tvTextCount;

  /**
   * Declared as plain View, so any view class under v_title is accepted.
   */
  @NonNull
  public final View vTitle;

  /**
   * Takes the root twice, as rootView and as clRoot. Through bind both arguments are the same
   * object; a direct caller could pass different ones, since nothing here checks.
   */
  public RecordAnalysisPreBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull ConstraintLayout clContent,
      @NonNull LinearLayout clInput, @NonNull ConstraintLayout clPlayPanel,
      @NonNull ConstraintLayout clRoot, @NonNull EditText etRemark, @NonNull ImageView ivCamera,
      @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull ImageView ivPic,
      @NonNull ImageView ivPlay, @NonNull ImageView ivShrink, @NonNull ImageView ivTop,
      @NonNull LinearLayout llHint, @NonNull LinearLayout llShrink,
      @NonNull RecordAnimateV2View raAnimate, @NonNull RecyclerView rvText,
      @NonNull RecyclerView rvUpload, @NonNull TextView tvCurrentTime, @NonNull TextView tvTextCount,
      @NonNull View vTitle) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clInput = clInput;
    this.clPlayPanel = clPlayPanel;
    this.clRoot = clRoot;
    this.etRemark = etRemark;
    this.ivCamera = ivCamera;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivShrink = ivShrink;
    this.ivTop = ivTop;
    this.llHint = llHint;
    this.llShrink = llShrink;
    this.raAnimate = raAnimate;
    this.rvText = rvText;
    this.rvUpload = rvUpload;
    this.tvCurrentTime = tvCurrentTime;
    this.tvTextCount = tvTextCount;
    this.vTitle = vTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecordAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecordAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching is done below when requested.
    // attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_record_analysis_pre_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecordAnalysisPreBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in this order. If cl_content and tv_text_count are both absent, the
      // message names cl_content.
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

      id = R.id.cl_play_panel;
      ConstraintLayout clPlayPanel = ViewBindings.findChildViewById(rootView, id);
      if (clPlayPanel == null) {
        break missingId;
      }

      // clRoot is the root cast directly, with no lookup or null check. The cast runs after the
      // first four ids are checked, so a root of another class throws ClassCastException here,
      // before et_remark and the later ids are checked.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.et_remark;
      EditText etRemark = ViewBindings.findChildViewById(rootView, id);
      if (etRemark == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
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

      id = R.id.iv_shrink;
      ImageView ivShrink = ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ll_hint;
      LinearLayout llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      id = R.id.ll_shrink;
      LinearLayout llShrink = ViewBindings.findChildViewById(rootView, id);
      if (llShrink == null) {
        break missingId;
      }

      id = R.id.ra_animate;
      RecordAnimateV2View raAnimate = ViewBindings.findChildViewById(rootView, id);
      if (raAnimate == null) {
        break missingId;
      }

      id = R.id.rv_text;
      // rv_text and rv_upload must both resolve to RecyclerView or a subclass; a plain view under
      // either id throws ClassCastException.
      RecyclerView rvText = ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.rv_upload;
      RecyclerView rvUpload = ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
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

      id = R.id.v_title;
      // This is the last lookup. Passing it means all twenty looked-up ids resolved to views of
      // the expected types.
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Casts the root again for rootView; by this point the cast at clRoot has already succeeded,
      // so this one cannot fail.
      return new RecordAnalysisPreBinding((ConstraintLayout) rootView, clBottom, clContent, clInput,
          clPlayPanel, clRoot, etRemark, ivCamera, ivCancel, ivConfirm, ivPic, ivPlay, ivShrink,
          ivTop, llHint, llShrink, raAnimate, rvText, rvUpload, tvCurrentTime, tvTextCount, vTitle);
    }
    // id still holds the first id that failed, which getResourceName turns into a
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
