/*
 * Binds the link-analysis screen layout to typed fields. inflate builds the view tree from
 * R.layout.activity_link_analysis_pre and passes its root to bind. bind finds eight child views by
 * id and gives them, with the root, to the constructor. bind can also be called on a tree inflated
 * elsewhere, provided its root is a LinearLayout and it contains every required id.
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

public final class ActivityLinkAnalysisPreBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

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
   * Only stores the views it is given and checks nothing; bind is the path that passes only views
   * it actually found.
   */
  public ActivityLinkAnalysisPreBinding(@NonNull LinearLayout root,
      @NonNull EditText etCallWord, @NonNull EditText etLink, @NonNull ImageView ivClose,
      @NonNull ImageView ivIconLink, @NonNull LinearLayout llLinkHint,
      @NonNull TextView tvComfirm, @NonNull TextView tvLinkExplain, @NonNull TextView tvTitle) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent still supplies the root's layout
    // params, and the call returns the new root rather than the parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.activity_link_analysis_pre, parent, false);
    if (attachToParent) {
      // Attaching happens by hand here, so parent must be non-null whenever attachToParent is
      // true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Any lookup that returns null breaks out of this labeled block to the error path below, so
    // the constructor is skipped. Lookups run in a fixed order, so only the first missing view is
    // reported.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout; any other root fails
      // here with a ClassCastException.
      return new ActivityLinkAnalysisPreBinding((LinearLayout) rootView, etCallWord, etLink,
          ivClose, ivIconLink, llLinkHint, tvComfirm, tvLinkExplain, tvTitle);
    }
    // Example: if et_call_word and et_link are found but iv_close is not, id still holds
    // R.id.iv_close, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
