/*
 * Binds a layout whose root is a ConstraintLayout holding three LinearLayout children and one
 * TextView, and exposes them as final fields. inflate builds the view tree and passes it to bind,
 * which looks up each child by ID and fails on the first one absent. bind on its own wraps a tree
 * that already exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class DialogNoteExportTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llExportDocx;

  @NonNull
  public final LinearLayout llExportPdf;

  @NonNull
  public final TextView tvCancel;

  public DialogNoteExportTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llExportDocx,
      @NonNull LinearLayout llExportPdf, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llExportDocx = llExportDocx;
    this.llExportPdf = llExportPdf;
    this.tvCancel = tvCancel;
  }

  @NonNull
  public static DialogNoteExportTextBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // ll_export_docx is checked before ll_export_pdf, so if both are absent the message names
    // ll_export_docx.
    missingId: {
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_export_docx;
      LinearLayout llExportDocx = ViewBindings.findChildViewById(rootView, id);
      if (llExportDocx == null) {
        break missingId;
      }

      id = R.id.ll_export_pdf;
      LinearLayout llExportPdf = ViewBindings.findChildViewById(rootView, id);
      if (llExportPdf == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // All four children were found by this point. The cast still requires the root itself to be
      // a ConstraintLayout.
      return new DialogNoteExportTextBinding((ConstraintLayout) rootView, llContent, llExportDocx,
          llExportPdf, tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNoteExportTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout attributes on the root are not turned into LayoutParams, and the root
    // stays unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteExportTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_note_export_text, parent, false);
    // The view is added before bind runs, so if a lookup then fails the root is already inside
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
