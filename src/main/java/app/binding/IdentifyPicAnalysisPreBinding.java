/*
 * Binds the views of the fragment_identify_pic_analysis_pre layout to typed final fields. The
 * inflate overloads inflate the layout and hand its root to bind. bind finds every required child
 * by id, stopping at the first one missing with a NullPointerException that names it. Otherwise it
 * passes them all to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class IdentifyPicAnalysisPreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etCallWord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvIdentifyType;

  @NonNull
  public final RecyclerView rvPic;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvLinkExplain;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vClose;

  @NonNull
  public final View vMargin;

  /**
   * Assigns the views without validation; bind is the path that guarantees none of them is null.
   */
  public IdentifyPicAnalysisPreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCallWord, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvIdentifyType, @NonNull RecyclerView rvPic,
      @NonNull TextView tvComfirm, @NonNull TextView tvLinkExplain, @NonNull TextView tvTitle,
      @NonNull View vClose, @NonNull View vMargin) {
    this.rootView = rootView;
    this.etCallWord = etCallWord;
    this.ivClose = ivClose;
    this.rvIdentifyType = rvIdentifyType;
    this.rvPic = rvPic;
    this.tvComfirm = tvComfirm;
    this.tvLinkExplain = tvLinkExplain;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
    this.vMargin = vMargin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentifyPicAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment; the caller places
    // getRoot() in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentifyPicAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root, and parent only shapes its layout
    // params; when attachToParent is true, addView attaches it, and bind then works on that same
    // root.
    View root = inflater.inflate(R.layout.fragment_identify_pic_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentifyPicAnalysisPreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The label lets any failed lookup skip straight to the error code below, with id left at the
    // failing view's id.
    missingId: {
      id = R.id.et_call_word;
      EditText etCallWord = ViewBindings.findChildViewById(rootView, id);
      if (etCallWord == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_identify_type;
      RecyclerView rvIdentifyType = ViewBindings.findChildViewById(rootView, id);
      if (rvIdentifyType == null) {
        break missingId;
      }

      id = R.id.rv_pic;
      RecyclerView rvPic = ViewBindings.findChildViewById(rootView, id);
      if (rvPic == null) {
        break missingId;
      }

      id = R.id.tv_comfirm;
      TextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.tv_link_explain;
      TextView tvLinkExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkExplain == null) {
        break missingId;
      }

      // This view is looked up by the id tvTitle, not a snake-case id like the others, so the
      // layout must declare exactly that id.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      id = R.id.v_margin;
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      // Runs only after all nine child lookups succeed; the cast requires the root to be a
      // LinearLayout or it throws ClassCastException.
      return new IdentifyPicAnalysisPreBinding((LinearLayout) rootView, etCallWord, ivClose,
          rvIdentifyType, rvPic, tvComfirm, tvLinkExplain, tvTitle, vClose, vMargin);
    }
    // Builds the error from the resource name of the first id not found, so a layout lacking
    // rv_pic yields a message ending in id/rv_pic.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
