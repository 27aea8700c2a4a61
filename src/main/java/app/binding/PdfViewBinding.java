/*
 * Binds the PDF viewing screen: a LinearLayout root holding a title bar with back and edit
 * controls, and a PDFView from the barteksc pdfviewer library. The inflate overloads inflate
 * activity_pdf_view and pass the root to bind. bind resolves six ids and returns a binding holding
 * the root plus all six views, or throws on the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.barteksc.pdfviewer.PDFView;
import com.valmevio.notes.R;

public final class PdfViewBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  public final ImageView ivBack;

  public final ImageView ivEdit;

  public final PDFView pdfView;

  public final TextView tvBack;

  public final TextView tvTitle;

  public PdfViewBinding(LinearLayout rootView, ConstraintLayout clTitle,
      ImageView ivBack, ImageView ivEdit, PDFView pdfView,
      TextView tvBack, TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.pdfView = pdfView;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static PdfViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PdfViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attaching afterwards with a single-argument addView places the root at the end of the
    // parent's children.
    View root = inflater.inflate(R.layout.activity_pdf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PdfViewBinding bind(View rootView) {
    int id;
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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.pdfView;
      // The library view is resolved by id like any other child. The generic return of
      // findChildViewById lets it be assigned without an explicit cast.
      PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
      if (pdfView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PdfViewBinding((LinearLayout) rootView, clTitle, ivBack, ivEdit, pdfView, tvBack,
          tvTitle);
    }
    // id still holds the value set just before the failing lookup. For example, it is R.id.iv_edit
    // when ivBack was found but ivEdit was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
