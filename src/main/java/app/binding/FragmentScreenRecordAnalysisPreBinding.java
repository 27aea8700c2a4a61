/*
 * Collects the twenty-five child views of the fragment_screen_record_analysis_pre layout, plus its
 * RelativeLayout root, into final fields so a screen can reach them without repeated lookups.
 * inflate creates the layout and then delegates to bind, and bind can also be called on a root
 * inflated elsewhere. bind resolves the children in constructor order and casts each to its
 * declared type. It calls the constructor only once every lookup has returned a view. The first id
 * that cannot be found ends the process with a NullPointerException carrying that id's resource
 * name.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.flod.drawabletextview.DrawableTextView;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.FileUploadView;
import com.valmevio.notes.weiget.RecordAnimateV2View;

public final class FragmentScreenRecordAnalysisPreBinding implements ViewBinding {
  /**
   * The RelativeLayout root of the whole layout and the value getRoot returns; every field below
   * is a descendant found beneath it.
   */
  public final RelativeLayout root;

  public final ConstraintLayout clBottom;

  public final ConstraintLayout clContent;

  public final ConstraintLayout clPlayPanel;

  public final ConstraintLayout clTop;

  /**
   * Typed as the FileUploadView from the weiget package, so the element with id fuv_file must be
   * that class or bind's cast throws a ClassCastException.
   */
  public final FileUploadView fuvFile;

  public final ImageView ivCamera;

  public final ImageView ivCancel;

  public final ImageView ivConfirm;

  public final ImageView ivDictionary;

  public final ImageView ivFile;

  public final ImageView ivPic;

  public final ImageView ivPlay;

  public final ImageView ivShrink;

  /**
   * The field and the cast in bind expect a ConstraintLayout here, as they do for llSignalHint, so
   * the layout elements must be ConstraintLayouts whatever their id prefix.
   */
  public final ConstraintLayout llInnerRecordHint;

  public final LinearLayout llShrink;

  public final ConstraintLayout llSignalHint;

  public final RecordAnimateV2View raAnimate;

  public final RecyclerView rvText;

  public final RecyclerView rvUpload;

  public final TextView tvCancel;

  public final TextView tvConfirm;

  public final TextView tvCurrentTime;

  public final TextView tvDictionary;

  /**
   * bind casts this to DrawableTextView, so the element with id tv_inner_record_hint must use that
   * class.
   */
  public final DrawableTextView tvInnerRecordHint;

  /**
   * Kept as a plain View, so no cast can fail for v_title and the layout may use any view class
   * there.
   */
  public final View vTitle;

  /**
   * Takes the root and the children in the same order that bind looks them up. It checks nothing
   * itself, so a direct call can leave null fields that bind would have rejected.
   */
  public FragmentScreenRecordAnalysisPreBinding(RelativeLayout rootView,
      ConstraintLayout clBottom, ConstraintLayout clContent,
      ConstraintLayout clPlayPanel, ConstraintLayout clTop,
      FileUploadView fuvFile, ImageView ivCamera, ImageView ivCancel,
      ImageView ivConfirm, ImageView ivDictionary, ImageView ivFile,
      ImageView ivPic, ImageView ivPlay, ImageView ivShrink,
      ConstraintLayout llInnerRecordHint, LinearLayout llShrink,
      ConstraintLayout llSignalHint, RecordAnimateV2View raAnimate,
      RecyclerView rvText, RecyclerView rvUpload, TextView tvCancel,
      TextView tvConfirm, TextView tvCurrentTime, TextView tvDictionary,
      DrawableTextView tvInnerRecordHint, View vTitle) {
    this.root = rootView;
    this.clBottom = clBottom;
    this.clContent = clContent;
    this.clPlayPanel = clPlayPanel;
    this.clTop = clTop;
    this.fuvFile = fuvFile;
    this.ivCamera = ivCamera;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.ivDictionary = ivDictionary;
    this.ivFile = ivFile;
    this.ivPic = ivPic;
    this.ivPlay = ivPlay;
    this.ivShrink = ivShrink;
    this.llInnerRecordHint = llInnerRecordHint;
    this.llShrink = llShrink;
    this.llSignalHint = llSignalHint;
    this.raAnimate = raAnimate;
    this.rvText = rvText;
    this.rvUpload = rvUpload;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvCurrentTime = tvCurrentTime;
    this.tvDictionary = tvDictionary;
    this.tvInnerRecordHint = tvInnerRecordHint;
    this.vTitle = vTitle;
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static FragmentScreenRecordAnalysisPreBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  public static FragmentScreenRecordAnalysisPreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; passing false keeps the inflater from returning the
    // parent instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_screen_record_analysis_pre, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; attaching happens before bind, so the
      // binding is built from the view after it is placed.
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentScreenRecordAnalysisPreBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // A failed lookup jumps past the constructor call to the error code after this block, and id
    // still holds the id that was not found.
    missingId: {
      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cl_play_panel;
      ConstraintLayout clPlayPanel = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPlayPanel == null) {
        break missingId;
      }

      id = R.id.cl_top;
      ConstraintLayout clTop = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTop == null) {
        break missingId;
      }

      id = R.id.fuv_file;
      FileUploadView fuvFile = (FileUploadView) ViewBindings.findChildViewById(rootView, id);
      if (fuvFile == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.iv_cancel;
      ImageView ivCancel = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.iv_dictionary;
      ImageView ivDictionary = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDictionary == null) {
        break missingId;
      }

      id = R.id.iv_file;
      ImageView ivFile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFile == null) {
        break missingId;
      }

      id = R.id.iv_pic;
      ImageView ivPic = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.iv_shrink;
      ImageView ivShrink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivShrink == null) {
        break missingId;
      }

      // Each lookup searches beneath rootView, so one id found in a nested child layout counts as
      // present; only a null result ends the sequence.
      id = R.id.ll_inner_record_hint;
      ConstraintLayout llInnerRecordHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInnerRecordHint == null) {
        break missingId;
      }

      id = R.id.ll_shrink;
      LinearLayout llShrink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llShrink == null) {
        break missingId;
      }

      id = R.id.ll_signal_hint;
      ConstraintLayout llSignalHint = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSignalHint == null) {
        break missingId;
      }

      id = R.id.ra_animate;
      RecordAnimateV2View raAnimate = (RecordAnimateV2View) ViewBindings.findChildViewById(rootView, id);
      if (raAnimate == null) {
        break missingId;
      }

      id = R.id.rv_text;
      RecyclerView rvText = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvText == null) {
        break missingId;
      }

      id = R.id.rv_upload;
      RecyclerView rvUpload = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvUpload == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_current_time;
      TextView tvCurrentTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentTime == null) {
        break missingId;
      }

      id = R.id.tv_dictionary;
      TextView tvDictionary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDictionary == null) {
        break missingId;
      }

      id = R.id.tv_inner_record_hint;
      DrawableTextView tvInnerRecordHint = (DrawableTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvInnerRecordHint == null) {
        break missingId;
      }

      id = R.id.v_title;
      View vTitle = ViewBindings.findChildViewById(rootView, id);
      if (vTitle == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups returned views; the cast throws a
      // ClassCastException if the layout root is not a RelativeLayout.
      return new FragmentScreenRecordAnalysisPreBinding((RelativeLayout) rootView, clBottom,
          clContent, clPlayPanel, clTop, fuvFile, ivCamera, ivCancel, ivConfirm, ivDictionary,
          ivFile, ivPic, ivPlay, ivShrink, llInnerRecordHint, llShrink, llSignalHint, raAnimate,
          rvText, rvUpload, tvCancel, tvConfirm, tvCurrentTime, tvDictionary, tvInnerRecordHint,
          vTitle);
    }
    // Example: if cl_top were missing, the first three lookups pass, the fourth breaks out with id
    // set to R.id.cl_top, and the message ends with its full name in the form package:id/cl_top.
    // The twenty-one later children are not looked up at all.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
