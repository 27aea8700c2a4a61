/*
 * Inflates dialog_save_note with no parent and keeps its ConstraintLayout root with three children
 * found by ID. There is no bind and no attaching inflate; the only way in is
 * inflate(LayoutInflater).
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

/**
 * Holds the views of dialog_save_note: the backdrop, the card, its close icon and the button
 * that opens the saved note.
 */
public final class SaveNoteDialogBinding implements ViewBinding {
  @NonNull public final ConstraintLayout clRoot;
  @NonNull public final LinearLayout llContent;
  @NonNull public final ImageView ivClose;
  @NonNull public final TextView btnAgree;

  private SaveNoteDialogBinding(@NonNull ConstraintLayout root) {
    this.clRoot = root;
    // findViewById returns null for an ID not in the layout, and the constructor stores whatever
    // comes back, null included.
    this.llContent = root.findViewById(R.id.ll_content);
    this.ivClose = root.findViewById(R.id.iv_close);
    this.btnAgree = root.findViewById(R.id.btn_agree);
  }

  @NonNull
  public static SaveNoteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no LayoutParams from its XML until it is added somewhere.
    View root = inflater.inflate(R.layout.dialog_save_note, null, false);
    return new SaveNoteDialogBinding((ConstraintLayout) root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return clRoot;
  }
}
