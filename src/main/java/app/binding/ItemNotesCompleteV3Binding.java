/*
 * Binds the seven children of the item_notes_complete_v3 layout to final fields under a
 * ConstraintLayout root. inflate builds the layout and passes it to bind. bind can also wrap a
 * view created elsewhere: it looks up each child in turn and throws a NullPointerException that
 * names the first id it cannot find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.valmevio.notes.R;

public final class ItemNotesCompleteV3Binding implements ViewBinding {
  public final ConstraintLayout root;

  /**
   * bind casts this to the Material ShapeableImageView, so the element with id iv_icon must be
   * that class.
   */
  public final ShapeableImageView ivIcon;

  public final ImageView ivNoteType;

  public final ImageView ivPendingUpload;

  public final TextView tvContent;

  public final TextView tvId;

  public final TextView tvTime;

  public final TextView tvTitle;

  /**
   * Assigns the arguments without checking them; bind calls it only after all seven children were
   * found.
   */
  public ItemNotesCompleteV3Binding(ConstraintLayout rootView,
      ShapeableImageView ivIcon, ImageView ivNoteType,
      ImageView ivPendingUpload, TextView tvContent, TextView tvId,
      TextView tvTime, TextView tvTitle) {
    this.root = rootView;
    this.ivIcon = ivIcon;
    this.ivNoteType = ivNoteType;
    this.ivPendingUpload = ivPendingUpload;
    this.tvContent = tvContent;
    this.tvId = tvId;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return root;
  }

  public static ItemNotesCompleteV3Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemNotesCompleteV3Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the parent while the
    // attach step stays under the flag below.
    View root = inflater.inflate(R.layout.item_notes_complete_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemNotesCompleteV3Binding bind(View rootView) {
    // Looks up every required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block lets any failed lookup skip the return, leaving id set to the id that was
    // not found for the error below.
    missingId: {
      id = R.id.iv_icon;
      ShapeableImageView ivIcon = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_note_type;
      ImageView ivNoteType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNoteType == null) {
        break missingId;
      }

      id = R.id.iv_pending_upload;
      ImageView ivPendingUpload = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPendingUpload == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_id;
      TextView tvId = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvId == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ItemNotesCompleteV3Binding((ConstraintLayout) rootView, ivIcon, ivNoteType,
          ivPendingUpload, tvContent, tvId, tvTime, tvTitle);
    }
    // For instance, if tv_id were missing, ivIcon through tvContent would resolve first, id would
    // hold R.id.tv_id, and the exception text would end with its name in the form
    // package:id/tv_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
