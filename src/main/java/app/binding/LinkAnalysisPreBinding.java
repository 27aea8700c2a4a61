/*
 * Wraps the views of the fragment_link_analysis_pre layout in one immutable object. inflate
 * creates the layout and passes the root to bind. bind resolves each required child id in turn,
 * and the first one not found ends the lookup with a NullPointerException naming it. When all
 * resolve, getRoot and the public fields give access to them.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class LinkAnalysisPreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etCallWord;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconLink;

  @NonNull
  public final LinearLayout llLinkHint;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvLinkExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the views as-is; callers outside bind must ensure each one really belongs to the layout.
   */
  public LinkAnalysisPreBinding(@NonNull LinearLayout rootView, @NonNull EditText etCallWord,
      @NonNull EditText etLink, @NonNull ImageView ivClose, @NonNull ImageView ivIconLink,
      @NonNull LinearLayout llLinkHint, @NonNull TextView tvComfirm,
      @NonNull TextView tvLinkExplain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCallWord = etCallWord;
    this.etLink = etLink;
    this.ivClose = ivClose;
    this.ivIconLink = ivIconLink;
    this.llLinkHint = llLinkHint;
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
  public static LinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so it returns the layout root; attaching, if requested,
    // happens through addView afterwards.
    View root = inflater.inflate(R.layout.fragment_link_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkAnalysisPreBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // id is updated before every lookup, so when a break fires it still identifies the view that
    // was not found.
    missingId: {
      id = R.id.et_call_word;
      EditText etCallWord = ViewBindings.findChildViewById(rootView, id);
      if (etCallWord == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_link;
      ImageView ivIconLink = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLink == null) {
        break missingId;
      }

      id = R.id.ll_link_hint;
      LinearLayout llLinkHint = ViewBindings.findChildViewById(rootView, id);
      if (llLinkHint == null) {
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

      // Looks up the camel-case id tvTitle, which differs in form from the other ids here; the
      // layout must use that exact id.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight child views were found; the root must be a LinearLayout for
      // this cast to succeed.
      return new LinkAnalysisPreBinding((LinearLayout) rootView, etCallWord, etLink, ivClose,
          ivIconLink, llLinkHint, tvComfirm, tvLinkExplain, tvTitle);
    }
    // Resolves the failing id to its resource name, e.g. a missing et_link gives a message ending
    // in id/et_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
