/*
 * Binds the upload-source picker layout R.layout.view_upload_file, whose root is a
 * ConstraintLayout. inflate builds the tree and passes it to bind. bind finds three option rows by
 * id, for camera, file and photo, and returns a binding holding them with the root. A missing row
 * ends the bind with an exception that names its id.
 */
package app.binding;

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
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout llCamera;

  @NonNull
  public final LinearLayout llFile;

  @NonNull
  public final LinearLayout llPhoto;

  /**
   * Stores the views without checks; bind supplies only views that were found.
   */
  public ViewUploadFileBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout llCamera,
      @NonNull LinearLayout llFile, @NonNull LinearLayout llPhoto) {
    this.root = root;
    this.llCamera = llCamera;
    this.llFile = llFile;
    this.llPhoto = llPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUploadFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. Because attachment is refused, the root comes
    // back rather than the parent.
    View root = inflater.inflate(R.layout.view_upload_file, parent, false);
    if (attachToParent) {
      // Attaching manually needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUploadFileBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // The rows are checked in the order camera, file, photo. The first one not found breaks out,
    // so later rows are not looked up.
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

      // The cast assumes the layout's top element is a ConstraintLayout; any other type throws
      // ClassCastException.
      return new ViewUploadFileBinding((ConstraintLayout) rootView, llCamera, llFile, llPhoto);
    }
    // If ll_camera and ll_file exist but ll_photo does not, id ends as R.id.ll_photo, and that
    // resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
