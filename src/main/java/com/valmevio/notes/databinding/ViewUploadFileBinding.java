/*
 * Binds the view_upload_file layout, whose ConstraintLayout root holds three LinearLayout
 * children: camera, file and photo. Inflation and binding share one path: each inflate call ends
 * in bind, which looks up all three by ID and fails on the first that is absent.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ViewUploadFileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llPhoto;

  private ViewUploadFileBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llPhoto) {
    this.rootView = rootView;
    this.llCamera = llCamera;
    this.llFile = llFile;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the returned root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens afterwards, and it requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_upload_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadFileBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order ll_camera, ll_file, ll_photo, and a miss breaks out with id still
    // set to the ID that failed.
    missingId: {
      id = R.id.ll_camera;
      LinearLayout llCamera = ViewBindings.findChildViewById(rootView, id);
      if (llCamera == null) {
        break missingId;
      }

      id = R.id.ll_file;
      LinearLayout llFile = ViewBindings.findChildViewById(rootView, id);
      if (llFile == null) {
        break missingId;
      }

      id = R.id.ll_photo;
      LinearLayout llPhoto = ViewBindings.findChildViewById(rootView, id);
      if (llPhoto == null) {
        break missingId;
      }

      // Both the root and its children are cast to the declared types, so any mismatch in the
      // layout throws ClassCastException rather than the missing-view error.
      return new ViewUploadFileBinding((ConstraintLayout) rootView, llCamera, llFile, llPhoto);
    }
    // The resource name, not the raw int, goes into the message so the missing view is easy to
    // identify.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
