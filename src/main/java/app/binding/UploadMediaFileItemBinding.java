/*
 * Binds the views of one upload media file item, laid out by item_upload_media_file_yb under a
 * ConstraintLayout, into final fields. inflate creates the item view and passes it to bind. bind
 * resolves five ids in a fixed order and returns an instance only when each one is found.
 * Otherwise it throws a NullPointerException naming the first missing id. Callers then reach the
 * views through the fields and getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

public final class UploadMediaFileItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final ImageView ivRetry;

  /**
   * Bound from the riv_history_loadding id. Because the field is typed RotatingImageView, the view
   * carrying that id must be that class or a subclass.
   */
  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  /**
   * Kept as a plain View, so v_shade may be any widget type.
   */
  @NonNull
  public final View vShade;

  public UploadMediaFileItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDelete, @NonNull ImageView ivPhoto, @NonNull ImageView ivRetry,
      @NonNull RotatingImageView rivHistoryLoadding, @NonNull View vShade) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.ivRetry = ivRetry;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.vShade = vShade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UploadMediaFileItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UploadMediaFileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item root rather than the parent, so bind
    // always receives the ConstraintLayout it casts. Attachment then happens by addView only when
    // requested.
    View root = inflater.inflate(R.layout.item_upload_media_file_yb, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UploadMediaFileItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      // The assignment casts the found view to RotatingImageView, so a view of another class under
      // this id throws ClassCastException instead of reaching the null check.
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.v_shade;
      View vShade = ViewBindings.findChildViewById(rootView, id);
      if (vShade == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast needs the item root to be a
      // ConstraintLayout.
      return new UploadMediaFileItemBinding((ConstraintLayout) rootView, ivDelete, ivPhoto, ivRetry,
          rivHistoryLoadding, vShade);
    }
    // Reached only through a break, so id names the lookup that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
