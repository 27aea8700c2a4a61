/*
 * Binds the item_upload_file layout: a ConstraintLayout containing a Barrier, delete and retry
 * icons, the app's ProgressBarView and RotatingImageView, two TextViews and an icon view. inflate
 * creates the tree, attaches it only on request, then calls bind. bind resolves all eight ids in
 * field order and constructs the binding only if each one is present; otherwise it throws with the
 * name of the first absent id. Every field is final and non-null once construction succeeds.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.ProgressBarView;
import com.valmevio.notes.weiget.RotatingImageView;

public final class ItemUploadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier is a ConstraintLayout helper rather than visible content, yet it carries an id in
   * the layout like any child, so it is looked up and required in the same way.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRetry;

  /**
   * Declared with the app's own ProgressBarView type, so the layout element with id pb_progress
   * must be that class or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ProgressBarView pbProgress;

  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIcon;

  private ItemUploadFileBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ImageView ivDelete, @NonNull ImageView ivRetry, @NonNull ProgressBarView pbProgress,
      @NonNull RotatingImageView rivHistoryLoadding, @NonNull TextView tvSubtitle,
      @NonNull TextView tvTitle, @NonNull View vIcon) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivDelete = ivDelete;
    this.ivRetry = ivRetry;
    this.pbProgress = pbProgress;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only provides layout params; attaching happens below only
    // when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFileBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Lookups search the root's descendants in this fixed order. Each failure sets no field and
      // jumps straight to the error path.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBarView pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast requires the root to be a
      // ConstraintLayout.
      return new ItemUploadFileBinding((ConstraintLayout) rootView, barrier, ivDelete, ivRetry,
          pbProgress, rivHistoryLoadding, tvSubtitle, tvTitle, vIcon);
    }
    // id still holds the failed lookup. For example, if barrier, iv_delete and iv_retry are found
    // but pb_progress is not, the message names pb_progress, and the remaining four ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
