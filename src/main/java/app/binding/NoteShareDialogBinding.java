/*
 * Holds typed references to the ten required child views of the dialog_note_share layout, whose
 * root is a ConstraintLayout: five LinearLayouts, a RecyclerView and four TextViews. inflate
 * builds the tree and passes its root to bind. bind looks up each child by ID in turn, then either
 * returns the complete binding or throws an exception naming the first missing ID. The fields are
 * final and set only by the constructor, so the references never change after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class NoteShareDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llShareCopyLink;

  @NonNull
  public final LinearLayout llShareTo;

  @NonNull
  public final LinearLayout llShareToFc;

  @NonNull
  public final LinearLayout llShareToSystem;

  @NonNull
  public final LinearLayout llShareToWechat;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContentTitle;

  @NonNull
  public final TextView tvShareToTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Trusts its arguments as given; parameter order must stay in step with the field list and with
   * the constructor call at the end of bind.
   */
  public NoteShareDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llShareCopyLink, @NonNull LinearLayout llShareTo,
      @NonNull LinearLayout llShareToFc, @NonNull LinearLayout llShareToSystem,
      @NonNull LinearLayout llShareToWechat, @NonNull RecyclerView rvContent,
      @NonNull TextView tvCancel, @NonNull TextView tvContentTitle, @NonNull TextView tvShareToTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llShareCopyLink = llShareCopyLink;
    this.llShareTo = llShareTo;
    this.llShareToFc = llShareToFc;
    this.llShareToSystem = llShareToSystem;
    this.llShareToWechat = llShareToWechat;
    this.rvContent = rvContent;
    this.tvCancel = tvCancel;
    this.tvContentTitle = tvContentTitle;
    this.tvShareToTitle = tvShareToTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the inflater return the dialog root itself. The
    // optional addView below then attaches it, so the binding's root is the same view in both
    // cases.
    View root = inflater.inflate(R.layout.dialog_note_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on an already inflated tree, so it also serves roots inflated elsewhere, provided the
   * root is a ConstraintLayout and all ten IDs are present below it.
   */
  @NonNull
  public static NoteShareDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so whichever lookup breaks out leaves its own ID
    // behind for the error message.
    missingId: {
      id = R.id.ll_share_copy_link;
      LinearLayout llShareCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (llShareCopyLink == null) {
        break missingId;
      }

      id = R.id.ll_share_to;
      LinearLayout llShareTo = ViewBindings.findChildViewById(rootView, id);
      if (llShareTo == null) {
        break missingId;
      }

      id = R.id.ll_share_to_fc;
      LinearLayout llShareToFc = ViewBindings.findChildViewById(rootView, id);
      if (llShareToFc == null) {
        break missingId;
      }

      id = R.id.ll_share_to_system;
      LinearLayout llShareToSystem = ViewBindings.findChildViewById(rootView, id);
      if (llShareToSystem == null) {
        break missingId;
      }

      id = R.id.ll_share_to_wechat;
      LinearLayout llShareToWechat = ViewBindings.findChildViewById(rootView, id);
      if (llShareToWechat == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_content_title;
      TextView tvContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvContentTitle == null) {
        break missingId;
      }

      id = R.id.tv_share_to_title;
      TextView tvShareToTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvShareToTitle == null) {
        break missingId;
      }

      // tv_title is checked last. If only tv_title is absent, the nine earlier views are found
      // first and the exception names tv_title; if rv_content is also absent, rv_content is named
      // instead.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NoteShareDialogBinding((ConstraintLayout) rootView, llShareCopyLink, llShareTo,
          llShareToFc, llShareToSystem, llShareToWechat, rvContent, tvCancel, tvContentTitle,
          tvShareToTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
