/*
 * Binds the item_upload_identify_image_add layout, a LinearLayout root holding one ImageView found
 * by id, so callers can reach both without lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemUploadIdentifyImageAddBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivPhoto;

  public ItemUploadIdentifyImageAddBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivPhoto) {
    this.rootView = rootView;
    this.ivPhoto = ivPhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUploadIdentifyImageAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUploadIdentifyImageAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds to parent only when asked, so a true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_upload_identify_image_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Needs only one child: if iv_photo is missing it throws NullPointerException, and if the root
   * is not a LinearLayout, the cast at construction throws ClassCastException.
   */
  @NonNull
  public static ItemUploadIdentifyImageAddBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required view when it is missing.
    int id;
    missingId: {
      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      return new ItemUploadIdentifyImageAddBinding((LinearLayout) rootView, ivPhoto);
    }
    // Gives a message like "Missing required view with ID: com.valmevio.notes:id/iv_photo".
    String missingId = rootView.getResources().getResourceName(id);
    // Only reached after the break; finding the photo view returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
