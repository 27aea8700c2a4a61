/*
 * Wraps the dialog_av_import layout in one object that holds a final field for each of its
 * fourteen children. Callers either call inflate, which builds the layout and hands the new root
 * to bind, or pass a root they inflated themselves straight to bind. bind looks up each child by
 * id, casts it to its field type and only then calls the constructor, so an instance built that
 * way holds no null child. A missing child raises a NullPointerException that names its id, and a
 * root that is not a LinearLayout fails the cast in bind.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

public final class DialogAvImportBinding implements ViewBinding {
  /**
   * The inflated layout root, returned unchanged by getRoot, so showing it shows every child held
   * in the fields below.
   */
  public final LinearLayout root;

  public final ConstraintLayout clAddFile;

  public final ConstraintLayout clFile;

  public final ImageView ivDelete;

  public final RotatingImageView ivLoadding;

  public final ImageView ivPhoto;

  public final ImageView ivRetry;

  /**
   * Declared as a plain View, so only View methods such as click listeners are reachable here
   * without a cast.
   */
  public final View tvCancel;

  public final TextView tvConfirm;

  public final TextView tvFileType;

  public final TextView tvFilename;

  public final TextView tvStatus;

  public final TextView tvTitle;

  public final View vIcon;

  public final View vLine;

  /**
   * Stores each reference as given with no null checks; only the path through bind guarantees that
   * the fourteen child arguments are non-null.
   */
  public DialogAvImportBinding(LinearLayout rootView, ConstraintLayout clAddFile,
      ConstraintLayout clFile, ImageView ivDelete,
      RotatingImageView ivLoadding, ImageView ivPhoto,
      ImageView ivRetry, View tvCancel, TextView tvConfirm,
      TextView tvFileType, TextView tvFilename, TextView tvStatus,
      TextView tvTitle, View vIcon, View vLine) {
    this.root = rootView;
    this.clAddFile = clAddFile;
    this.clFile = clFile;
    this.ivDelete = ivDelete;
    this.ivLoadding = ivLoadding;
    this.ivPhoto = ivPhoto;
    this.ivRetry = ivRetry;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvFileType = tvFileType;
    this.tvFilename = tvFilename;
    this.tvStatus = tvStatus;
    this.tvTitle = tvTitle;
    this.vIcon = vIcon;
    this.vLine = vLine;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static DialogAvImportBinding inflate(LayoutInflater inflater) {
    // Without a parent, the inflater has no container to build the root's layout params from.
    return inflate(inflater, null, false);
  }

  public static DialogAvImportBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the addView below, so the returned view is the layout root and not the parent.
    View root = inflater.inflate(R.layout.dialog_av_import, parent, false);
    if (attachToParent) {
      // A non-null parent is required whenever attachToParent is true; the one-argument inflate
      // never takes this branch.
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogAvImportBinding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, while id keeps the
    // value of the lookup that failed.
    missingId: {
      id = R.id.cl_add_file;
      ConstraintLayout clAddFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAddFile == null) {
        break missingId;
      }

      id = R.id.cl_file;
      ConstraintLayout clFile = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFile == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_loadding;
      RotatingImageView ivLoadding = (RotatingImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLoadding == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      ImageView ivPhoto = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.iv_retry;
      ImageView ivRetry = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      View tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView tvConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_file_type;
      TextView tvFileType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFileType == null) {
        break missingId;
      }

      id = R.id.tv_filename;
      TextView tvFilename = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFilename == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      // This id resource is named tvTitle, unlike the snake_case ids around it, so the layout must
      // declare exactly that name.
      id = R.id.tvTitle;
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

      // Reached only when all fourteen lookups succeeded; the cast requires the layout root to be
      // a LinearLayout.
      return new DialogAvImportBinding((LinearLayout) rootView, clAddFile, clFile, ivDelete,
          ivLoadding, ivPhoto, ivRetry, tvCancel, tvConfirm, tvFileType, tvFilename, tvStatus,
          tvTitle, vIcon, vLine);
    }
    // For example, if iv_retry were absent, id still holds R.id.iv_retry here and the message ends
    // with a name of the form package:id/iv_retry. Because the checks run in field order, only the
    // first missing child is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
