/*
 * Binds a layout with a ConstraintLayout root and seventeen child views: three ConstraintLayout
 * groups, one ImageView, ten LinearLayout rows and three TextViews. Both inflate methods pass the
 * new tree to bind, which resolves every child by ID in a fixed order and builds the object only
 * when all seventeen are present. Callers then reach each view through its final field, and
 * getRoot returns the root. Two content containers and two cancel labels come from separate IDs,
 * so each field refers to its own view.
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

public final class DialogNoteMoreOperateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * clExport, clExportTitle and clOperate are ConstraintLayout groups nested somewhere below the
   * root. They are distinct views from rootView even though they share its type.
   */
  @NonNull
  public final ConstraintLayout clExport;

  @NonNull
  public final ConstraintLayout clExportTitle;

  @NonNull
  public final ConstraintLayout clOperate;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llContent;

  /**
   * llContent and llContent2 resolve from different IDs, ll_content and ll_content2, so each field
   * points at its own view.
   */
  @NonNull
  public final LinearLayout llContent2;

  @NonNull
  public final LinearLayout llCopyNote;

  @NonNull
  public final LinearLayout llDelete;

  @NonNull
  public final LinearLayout llEdit;

  @NonNull
  public final LinearLayout llExport;

  @NonNull
  public final LinearLayout llExportAudio;

  @NonNull
  public final LinearLayout llExportText;

  @NonNull
  public final LinearLayout llExportZongjie;

  @NonNull
  public final LinearLayout llRegenerate;

  @NonNull
  public final TextView tvCancel;

  /**
   * tvCancel2 comes from tv_cancel2, which is separate from tv_cancel. Both must exist for bind to
   * succeed.
   */
  @NonNull
  public final TextView tvCancel2;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus all seventeen children in the same order as the fields. Nothing here
   * checks that the views belong to one tree, so a direct caller must ensure that.
   */
  public DialogNoteMoreOperateBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clExport, @NonNull ConstraintLayout clExportTitle,
      @NonNull ConstraintLayout clOperate, @NonNull ImageView ivBack,
      @NonNull LinearLayout llContent, @NonNull LinearLayout llContent2,
      @NonNull LinearLayout llCopyNote, @NonNull LinearLayout llDelete, @NonNull LinearLayout llEdit,
      @NonNull LinearLayout llExport, @NonNull LinearLayout llExportAudio,
      @NonNull LinearLayout llExportText, @NonNull LinearLayout llExportZongjie,
      @NonNull LinearLayout llRegenerate, @NonNull TextView tvCancel, @NonNull TextView tvCancel2,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clExport = clExport;
    this.clExportTitle = clExportTitle;
    this.clOperate = clOperate;
    this.ivBack = ivBack;
    this.llContent = llContent;
    this.llContent2 = llContent2;
    this.llCopyNote = llCopyNote;
    this.llDelete = llDelete;
    this.llEdit = llEdit;
    this.llExport = llExport;
    this.llExportAudio = llExportAudio;
    this.llExportText = llExportText;
    this.llExportZongjie = llExportZongjie;
    this.llRegenerate = llRegenerate;
    this.tvCancel = tvCancel;
    this.tvCancel2 = tvCancel2;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogNoteMoreOperateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // Seventeen lookups run in the order below, and the first null ends the block. If tv_cancel
    // and tv_title are both missing, the error names tv_cancel because it is tried first.
    missingId: {
      id = R.id.cl_export;
      ConstraintLayout clExport = ViewBindings.findChildViewById(rootView, id);
      if (clExport == null) {
        break missingId;
      }

      id = R.id.cl_export_title;
      ConstraintLayout clExportTitle = ViewBindings.findChildViewById(rootView, id);
      if (clExportTitle == null) {
        break missingId;
      }

      id = R.id.cl_operate;
      ConstraintLayout clOperate = ViewBindings.findChildViewById(rootView, id);
      if (clOperate == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // ll_content and ll_content2 are looked up separately, so a layout holding only one of them
      // fails at one of these two steps.
      id = R.id.ll_content;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_content2;
      LinearLayout llContent2 = ViewBindings.findChildViewById(rootView, id);
      if (llContent2 == null) {
        break missingId;
      }

      id = R.id.ll_copy_note;
      LinearLayout llCopyNote = ViewBindings.findChildViewById(rootView, id);
      if (llCopyNote == null) {
        break missingId;
      }

      id = R.id.ll_delete;
      LinearLayout llDelete = ViewBindings.findChildViewById(rootView, id);
      if (llDelete == null) {
        break missingId;
      }

      id = R.id.ll_edit;
      LinearLayout llEdit = ViewBindings.findChildViewById(rootView, id);
      if (llEdit == null) {
        break missingId;
      }

      id = R.id.ll_export;
      LinearLayout llExport = ViewBindings.findChildViewById(rootView, id);
      if (llExport == null) {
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

      id = R.id.ll_regenerate;
      LinearLayout llRegenerate = ViewBindings.findChildViewById(rootView, id);
      if (llRegenerate == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel2;
      TextView tvCancel2 = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel2 == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The argument order must match the
      // constructor's parameters exactly, and the cast needs a ConstraintLayout root.
      return new DialogNoteMoreOperateBinding((ConstraintLayout) rootView, clExport, clExportTitle,
          clOperate, ivBack, llContent, llContent2, llCopyNote, llDelete, llEdit, llExport,
          llExportAudio, llExportText, llExportZongjie, llRegenerate, tvCancel, tvCancel2, tvTitle);
    }
    // The message carries the full resource name of the last ID tried, for example one ending in
    // id/ll_regenerate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DialogNoteMoreOperateBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from its layout attributes until the
    // caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNoteMoreOperateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and then adding the view by hand lets parent shape the
    // LayoutParams while this method controls attachment. attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.dialog_note_more_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same ConstraintLayout that bind cast, typed more narrowly than the View that
    // ViewBinding declares.
    return rootView;
  }
}
