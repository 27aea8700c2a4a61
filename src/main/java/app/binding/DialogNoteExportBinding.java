/*
 * Binds the note-export dialog layout, whose root is a ConstraintLayout. inflate builds the tree
 * from R.layout.dialog_note_export and passes it to bind. bind looks up eight children by id: a
 * title bar, a back icon, a content container, three export option rows and a cancel label. It
 * hands them to the constructor, and every field of a returned binding refers to the same inflated
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class DialogNoteExportBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  /**
   * Holds the export rows; each row is also bound separately below, so callers can reach them
   * directly.
   */
  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExportAudio;

  @NonNull
  public final LinearLayout llExportText;

  @NonNull
  public final LinearLayout llExportZongjie;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores its arguments without lookups or checks; bind is the route that ensures none is null.
   */
  public DialogNoteExportBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llExportAudio,
      @NonNull LinearLayout llExportText, @NonNull LinearLayout llExportZongjie,
      @NonNull TextView tvCancel, @NonNull TextView tvTitle) {
    this.root = root;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llExportAudio = llExportAudio;
    this.llExportText = llExportText;
    this.llExportZongjie = llExportZongjie;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogNoteExportBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a root with no parent, no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteExportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false so that it returns the new root instead of the parent, while still
    // using the parent for layout params.
    View root = inflater.inflate(R.layout.dialog_note_export, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the parent must be non-null, because it is used directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNoteExportBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Each of the eight lookups must succeed. A null breaks to the throw below, so at most one
    // missing id is reported per call, namely the first in this order.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_export_audio;
      LinearLayout llExportAudio = ViewBindings.findChildViewById(rootView, id);
      if (llExportAudio == null) {
        break missingId;
      }

      id = R.id.ll_export_text;
      LinearLayout llExportText = ViewBindings.findChildViewById(rootView, id);
      if (llExportText == null) {
        break missingId;
      }

      id = R.id.ll_export_zongjie;
      LinearLayout llExportZongjie = ViewBindings.findChildViewById(rootView, id);
      if (llExportZongjie == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root element is a ConstraintLayout; otherwise a
      // ClassCastException is thrown.
      return new DialogNoteExportBinding((ConstraintLayout) rootView, clTitle, ivBack, llContent,
          llExportAudio, llExportText, llExportZongjie, tvCancel, tvTitle);
    }
    // Example: if ll_export_text is missing, cl_title through ll_export_audio pass, id stays
    // R.id.ll_export_text, and that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
