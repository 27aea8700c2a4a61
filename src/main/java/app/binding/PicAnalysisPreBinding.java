/*
 * Binds the picture-analysis pre-step fragment layout. Its LinearLayout root holds an EditText for
 * input, close and picture images, and title, link-explanation and confirm texts. The root is
 * inflated detached, optionally added to the parent, then searched for six required ids. The
 * fields are final and public, so the binding keeps the views found at bind time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class PicAnalysisPreBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final EditText etCallWord;

  public final ImageView ivClose;

  public final ImageView ivPic;

  public final TextView tvComfirm;

  public final TextView tvLinkExplain;

  public final TextView tvTitle;

  public PicAnalysisPreBinding(LinearLayout rootView, EditText etCallWord,
      ImageView ivClose, ImageView ivPic, TextView tvComfirm,
      TextView tvLinkExplain, TextView tvTitle) {
    this.rootView = rootView;
    this.etCallWord = etCallWord;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvComfirm = tvComfirm;
    this.tvLinkExplain = tvLinkExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PicAnalysisPreBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PicAnalysisPreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pic_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind also accepts a view created elsewhere, provided it is a LinearLayout whose descendants
   * include all six ids. Only rootView's own subtree is searched.
   */
  public static PicAnalysisPreBinding bind(View rootView) {
    int id;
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

      id = R.id.iv_pic;
      ImageView ivPic = ViewBindings.findChildViewById(rootView, id);
      if (ivPic == null) {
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

      // Unlike the other ids here this one is camel-case, so the layout must declare an id named
      // tvTitle, not tv_title.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PicAnalysisPreBinding((LinearLayout) rootView, etCallWord, ivClose, ivPic,
          tvComfirm, tvLinkExplain, tvTitle);
    }
    // The failing id is the first absent one in the order et_call_word, iv_close, iv_pic,
    // tv_comfirm, tv_link_explain, tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
