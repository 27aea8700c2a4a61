/*
 * Binds the item_upload_file_yb layout: a ConstraintLayout holding delete and retry icons, a
 * RotatingImageView, three TextViews and two plain views. inflate produces the view tree and
 * delegates to bind, attaching the root to the parent only when asked. bind fetches the eight ids
 * in field order and builds the binding only when every one is found. On the first miss it throws
 * with that id's resource name, so callers never receive a partly bound object.
 */
package com.valmevio.notes.databinding;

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

public final class ItemUploadFileYbBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivRetry;

  /**
   * Typed as the app's RotatingImageView, so the layout element with this id must be that class or
   * a subclass, or bind throws ClassCastException.
   */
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

  private ItemUploadFileYbBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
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
  public static ItemUploadFileYbBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no layout params from a parent, which the caller must place
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadFileYbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params during inflation; the explicit addView below attaches
    // it, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.item_upload_file_yb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUploadFileYbBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches only below the root, so these ids must belong to children, and the
      // search order decides which id is reported when several are missing.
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

      id = R.id.riv_history_loadding;
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the constructor just stores the references it
      // is given.
      return new ItemUploadFileYbBinding((ConstraintLayout) rootView, ivDelete, ivRetry,
          rivHistoryLoadding, tvFileType, tvStatus, tvTitle, vIcon, vLine);
    }
    // id holds the lookup that broke out. For example, a layout missing both tv_status and v_line
    // reports only tv_status, because the search stops there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
