/*
 * Binds one image-upload item, whose root is a ConstraintLayout. inflate builds
 * R.layout.item_record_upload_image and passes it to bind. bind finds a photo view, delete and
 * retry rows, a RotatingImageView and a shade view by id, then builds the binding. The rotating
 * view is a project widget, and bind needs it present like every other child.
 */
package app.binding;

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
  public final ConstraintLayout root;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llRetry;

  /**
   * Stored with its own widget type, so its methods can be called without casting.
   */
  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final View vShade;

  /**
   * Plain assignment of views bind has already found; no validation happens here.
   */
  public ItemRecordUploadImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView ivPhoto,
      @NonNull LinearLayout llDelete, @NonNull LinearLayout llRetry,
      @NonNull RotatingImageView rivHistoryLoadding, @NonNull View vShade) {
    this.root = root;
    this.ivPhoto = ivPhoto;
    this.llDelete = llDelete;
    this.llRetry = llRetry;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemRecordUploadImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecordUploadImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on, so the inflater returns this item's root instead of the
    // parent.
    View root = inflater.inflate(R.layout.item_record_upload_image, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecordUploadImageBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Five lookups in order; any null leaves id on the failing view and jumps to the throw.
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
      // The generic lookup casts the result to RotatingImageView, so a view with this id of
      // another type causes a ClassCastException rather than a missing-view error.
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
    // Example: if iv_photo through ll_retry are found but riv_history_loadding is not, id holds
    // that id, and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
