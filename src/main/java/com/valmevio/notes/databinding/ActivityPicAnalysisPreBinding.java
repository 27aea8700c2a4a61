/*
 * Binds activity_pic_analysis_pre, a LinearLayout root with an EditText, two ImageViews and three
 * TextViews. bind searches under the root for each id in turn. It builds the binding once all six
 * are found, and otherwise throws a NullPointerException carrying the resource name of the first
 * missing id.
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

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityPicAnalysisPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Gives callers direct access to the text input found at et_call_word; the binding itself never
   * reads or writes its content.
   */
  @NonNull
  public final EditText etCallWord;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivPic;

  /**
   * The field name follows the id tv_comfirm exactly as it is spelled in the layout, so the two
   * must change together.
   */
  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvLinkExplain;

  @NonNull
  public final TextView tvTitle;

  private ActivityPicAnalysisPreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCallWord, @NonNull ImageView ivClose, @NonNull ImageView ivPic,
      @NonNull TextView tvComfirm, @NonNull TextView tvLinkExplain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCallWord = etCallWord;
    this.ivClose = ivClose;
    this.ivPic = ivPic;
    this.tvComfirm = tvComfirm;
    this.tvLinkExplain = tvLinkExplain;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPicAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPicAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null only when attachToParent is false; otherwise addView is called on it.
    View root = inflater.inflate(R.layout.activity_pic_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPicAnalysisPreBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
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

      // Unlike the other ids in this layout, tvTitle is camelCase, and the field name is taken
      // from it directly.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout passes every lookup but fails this cast with
      // ClassCastException.
      return new ActivityPicAnalysisPreBinding((LinearLayout) rootView, etCallWord, ivClose, ivPic,
          tvComfirm, tvLinkExplain, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
