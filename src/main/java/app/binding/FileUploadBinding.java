/*
 * Binds a single upload row layout: the file name, type and status texts, the delete and retry
 * icons, a rotating loading image and two plain views. The inflate overloads create the layout and
 * pass its root to bind, which resolves each child by ID and builds the binding. A missing child
 * ends the lookups and raises an exception naming that ID. The root itself fills two fields,
 * rootView and clFile.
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

public final class FileUploadBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root view for both constructor
   * arguments.
   */
  @NonNull
  public final ConstraintLayout clFile;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RotatingImageView ivLoadding;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final TextView tvFileType;

  @NonNull
  public final TextView tvFilename;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final View vIcon;

  @NonNull
  public final View vLine;

  public FileUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clFile,
      @NonNull ImageView ivDelete, @NonNull RotatingImageView ivLoadding,
      @NonNull ImageView ivRetry, @NonNull TextView tvFileType, @NonNull TextView tvFilename,
      @NonNull TextView tvStatus, @NonNull View vIcon, @NonNull View vLine) {
    this.rootView = rootView;
    this.clFile = clFile;
    this.ivDelete = ivDelete;
    this.ivLoadding = ivLoadding;
    this.ivRetry = ivRetry;
    this.tvFileType = tvFileType;
    this.tvFilename = tvFilename;
    this.tvStatus = tvStatus;
    this.vIcon = vIcon;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is given; the optional addView below
    // attaches it. This keeps the value passed to bind equal to the layout root.
    View root = inflater.inflate(R.layout.view_file_upload, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileUploadBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the error path below can name whichever one came
    // back null.
    int id;
    missingId: {
      // clFile is taken from the root itself rather than looked up by ID. This cast runs before
      // any lookup, so a root that is not a ConstraintLayout throws ClassCastException before any
      // child is checked.
      ConstraintLayout clFile = (ConstraintLayout) rootView;

      // From here on, a null result for any of the eight IDs jumps past the constructor to the
      // exception after the block.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_loadding;
      RotatingImageView ivLoadding = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadding == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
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

      // Reached only when all eight lookups returned views. The root is cast again for the
      // rootView argument, giving the same object as clFile.
      return new FileUploadBinding((ConstraintLayout) rootView, clFile, ivDelete, ivLoadding,
          ivRetry, tvFileType, tvFilename, tvStatus, vIcon, vLine);
    }
    // Converts the saved numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
