/*
 * Gives typed access to the item_upload_file_yb layout: a ConstraintLayout root with two
 * ImageViews, a RotatingImageView, three TextViews and two plain views. inflate creates the tree
 * and hands it to bind, or bind is called directly on an existing tree. bind looks up each of the
 * eight children by id in sequence and builds the instance only when every lookup succeeds.
 * Otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

public final class UploadFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vIcon;

  @NonNull
  public final View vLine;

  /**
   * Takes the views as given and keeps them in final fields; nothing is looked up or checked here.
   */
  public UploadFileItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivRetry, @NonNull RotatingImageView rivHistoryLoadding,
      @NonNull TextView tvFileType, @NonNull TextView tvStatus, @NonNull TextView tvTitle,
      @NonNull View vIcon, @NonNull View vLine) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivRetry = ivRetry;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.tvFileType = tvFileType;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so when asked, and parent must then be
    // non-null.
    View root = inflater.inflate(R.layout.item_upload_file_yb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Uses a labeled block: each failed null check breaks to the code after the block, where id
   * still holds the id assigned last, which is the view that was not found.
   */
  @NonNull
  public static UploadFileItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      // The cast throws ClassCastException if this id refers to a view that is not a
      // RotatingImageView.
      RotatingImageView rivHistoryLoadding =
          (RotatingImageView) ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_icon;
      View vIcon = ViewBindings.findChildViewById(rootView, id);
      if (vIcon == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new UploadFileItemBinding((ConstraintLayout) rootView, ivDelete, ivRetry,
          rivHistoryLoadding, tvFileType, tvStatus, tvTitle, vIcon, vLine);
    }
    // For example, if iv_retry is missing, id was set to R.id.iv_retry just before its lookup, so
    // the message carries that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
