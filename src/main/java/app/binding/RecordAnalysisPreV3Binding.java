/*
 * Inflates or wraps fragment_record_analysis_pre_v3, a RelativeLayout with seventeen required
 * children, and exposes them as typed public fields. bind looks the IDs up in one loop over a
 * table and collects the views into an array in table order. It passes that array to the
 * constructor, which casts each slot to its field's type. The ID table and the constructor's
 * indices share one order, so adding, removing or moving a view means changing both together.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.FileUploadView;
import com.valmevio.notes.weiget.RecordAnimateV2View;

/**
 * Binds the views of fragment_record_analysis_pre_v3, the microphone recording sheet.
 */
public final class RecordAnalysisPreV3Binding implements ViewBinding {
  public final RelativeLayout root;
  public final ConstraintLayout clContent;
  public final ConstraintLayout clPlayPanel;
  public final FileUploadView fuvFile;
  public final ImageView ivCamera;
  public final ImageView ivCancel;
  public final ImageView ivConfirm;
  public final ImageView ivDictionary;
  public final ImageView ivFile;
  public final ImageView ivPic;
  public final ImageView ivPlay;
  public final ConstraintLayout llHint;
  public final LinearLayout llShrink;
  public final RecordAnimateV2View raAnimate;
  public final RecyclerView rvText;
  public final RecyclerView rvUpload;
  public final TextView tvCurrentTime;
  public final TextView tvDictionary;

  /**
   * views[k] is the view for ids[k]. For example, slot 12 is ra_animate and becomes raAnimate, and
   * slot 16 is tv_dictionary. A view of the wrong class fails with ClassCastException at its slot.
   */
  private RecordAnalysisPreV3Binding(RelativeLayout root, View[] views) {
    this.root = root;
    this.clContent = (ConstraintLayout) views[0];
    this.clPlayPanel = (ConstraintLayout) views[1];
    this.fuvFile = (FileUploadView) views[2];
    this.ivCamera = (ImageView) views[3];
    this.ivCancel = (ImageView) views[4];
    this.ivConfirm = (ImageView) views[5];
    this.ivDictionary = (ImageView) views[6];
    this.ivFile = (ImageView) views[7];
    this.ivPic = (ImageView) views[8];
    this.ivPlay = (ImageView) views[9];
    this.llHint = (ConstraintLayout) views[10];
    this.llShrink = (LinearLayout) views[11];
    this.raAnimate = (RecordAnimateV2View) views[12];
    this.rvText = (RecyclerView) views[13];
    this.rvUpload = (RecyclerView) views[14];
    this.tvCurrentTime = (TextView) views[15];
    this.tvDictionary = (TextView) views[16];
  }

  @Override
  public RelativeLayout getRoot() {
    return root;
  }

  public static RecordAnalysisPreV3Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated against the parent without attaching, so layout parameters come from it. Attaching
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_record_analysis_pre_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RecordAnalysisPreV3Binding bind(View rootView) {
    // Table order is the constructor's slot order, index 0 to 16.
    int[] ids = {R.id.cl_content, R.id.cl_play_panel, R.id.fuv_file, R.id.iv_camera, R.id.iv_cancel, R.id.iv_confirm, R.id.iv_dictionary, R.id.iv_file, R.id.iv_pic, R.id.iv_play, R.id.ll_hint, R.id.ll_shrink, R.id.ra_animate, R.id.rv_text, R.id.rv_upload, R.id.tv_current_time, R.id.tv_dictionary};
    View[] views = new View[ids.length];
    // Stops at the first absent ID, so only that ID is named in the exception and no binding is
    // built.
    for (int k = 0; k < ids.length; k++) {
      views[k] = ViewBindings.findChildViewById(rootView, ids[k]);
      if (views[k] == null) {
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(ids[k])));
      }
    }
    return new RecordAnalysisPreV3Binding((RelativeLayout) rootView, views);
  }
}
