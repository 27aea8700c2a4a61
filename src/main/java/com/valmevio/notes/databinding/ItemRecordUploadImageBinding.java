/*
 * Binds the item_record_upload_image layout: a ConstraintLayout holding a photo, delete and retry
 * containers, a RotatingImageView and a shade view. inflate creates the view tree from resources,
 * attaches it if asked, then delegates to bind. bind looks up five ids in a fixed order and either
 * returns a binding with every field filled or throws naming the first id it could not find.
 * Because all fields are final and checked at bind time, code using the binding can read any field
 * without a null check.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

public final class ItemRecordUploadImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRetry;

  /**
   * Typed as the app's RotatingImageView, so the element with this id must be that class or a
   * subclass; a different class fails with ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final View vShade;

  private ItemRecordUploadImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPhoto, @NonNull LinearLayout llDelete, @NonNull LinearLayout llRetry,
      @NonNull RotatingImageView rivHistoryLoadding, @NonNull View vShade) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
    this.llDelete = llDelete;
    this.llRetry = llRetry;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecordUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new root detached and without layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; the parent, if given, supplies only layout params
    // until the explicit addView below.
    View root = inflater.inflate(R.layout.item_record_upload_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordUploadImageBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_retry;
      LinearLayout llRetry = ViewBindings.findChildViewById(rootView, id);
      if (llRetry == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.v_shade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      return new ItemRecordUploadImageBinding((ConstraintLayout) rootView, ivPhoto, llDelete,
          llRetry, rivHistoryLoadding, vShade);
    }
    // id holds the lookup that broke out. For example, if iv_photo and ll_delete are found but
    // ll_retry is not, the message names ll_retry, and riv_history_loadding and v_shade are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
