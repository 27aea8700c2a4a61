/*
 * Holds typed references to the views of the dialog_av_select layout: a ConstraintLayout root,
 * five LinearLayout rows and three TextViews. Callers either inflate the layout with one of the
 * two inflate overloads or pass an already inflated view to bind. Both paths end in bind, which
 * looks up each child by id and builds the object only when all eight are found. Otherwise it
 * throws a NullPointerException naming the first id it could not find.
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

public final class AvSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llFolder;

  @NonNull
  public final LinearLayout llOther;

  @NonNull
  public final LinearLayout llPhotoAlbum;

  @NonNull
  public final LinearLayout llShareTo;

  @NonNull
  public final LinearLayout llWechatFile;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  public AvSelectDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout llFolder,
      @NonNull LinearLayout llOther, @NonNull LinearLayout llPhotoAlbum,
      @NonNull LinearLayout llShareTo, @NonNull LinearLayout llWechatFile,
      @NonNull TextView tvCancel, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.llFolder = llFolder;
    this.llOther = llOther;
    this.llPhotoAlbum = llPhotoAlbum;
    this.llShareTo = llShareTo;
    this.llWechatFile = llWechatFile;
    this.tvCancel = tvCancel;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, and the view
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from parent without adding
    // the view. Attaching happens below only on request, so parent must be non-null whenever
    // attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.dialog_av_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvSelectDialogBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Ids are checked in this fixed order. If both tv_cancel and tvTitle are absent, the
      // exception names tv_cancel and never reaches tvTitle.
      id = R.id.ll_folder;
      LinearLayout llFolder = ViewBindings.findChildViewById(rootView, id);
      if (llFolder == null) {
        break missingId;
      }

      id = R.id.ll_other;
      LinearLayout llOther = ViewBindings.findChildViewById(rootView, id);
      if (llOther == null) {
        break missingId;
      }

      id = R.id.ll_photo_album;
      LinearLayout llPhotoAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llPhotoAlbum == null) {
        break missingId;
      }

      id = R.id.ll_share_to;
      LinearLayout llShareTo = ViewBindings.findChildViewById(rootView, id);
      if (llShareTo == null) {
        break missingId;
      }

      id = R.id.ll_wechat_file;
      LinearLayout llWechatFile = ViewBindings.findChildViewById(rootView, id);
      if (llWechatFile == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed. A root that is not a
      // ConstraintLayout therefore throws ClassCastException here rather than the missing-view
      // exception.
      return new AvSelectDialogBinding((ConstraintLayout) rootView, llFolder, llOther, llPhotoAlbum,
          llShareTo, llWechatFile, tvCancel, tvSubtitle, tvTitle);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // a readable id instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
