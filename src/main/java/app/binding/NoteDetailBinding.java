/*
 * Binds activity_note_detail: a title bar, the container llWeb, back, more, share and ivWenyiwen
 * icons, a title text, and the included in_error view. bind checks each child in order. For
 * in_error it hands the found view to LoadErrorBinding.bind and keeps the nested binding it gets
 * back. The result ties all of these to the ConstraintLayout root.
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

public final class NoteDetailBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Holds a nested binding object rather than a view, so callers reach the included layout's
   * widgets through this object.
   */
  @NonNull
  public final LoadErrorBinding inError;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivWenyiwen;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvTitle;

  public NoteDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull LoadErrorBinding inError, @NonNull ImageView ivBack, @NonNull ImageView ivMore,
      @NonNull ImageView ivShare, @NonNull ImageView ivWenyiwen, @NonNull LinearLayout llWeb,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.inError = inError;
    this.ivBack = ivBack;
    this.ivMore = ivMore;
    this.ivShare = ivShare;
    this.ivWenyiwen = ivWenyiwen;
    this.llWeb = llWeb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the layout root, which bind needs; attaching,
    // when asked, happens on the next line.
    View root = inflater.inflate(R.layout.activity_note_detail, parent, false);
    // parent must be non-null when this is true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id always names the view of the current step, so a break from any check reports that view.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.in_error;
      // Found as a plain View because only its ID is checked here; checking its contents is left
      // to LoadErrorBinding.bind.
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so a problem inside the included layout shows up before
      // iv_back and the later views are checked, and any exception it throws leaves bind without
      // reaching the message below.
      LoadErrorBinding binding_inError = LoadErrorBinding.bind(inError);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.iv_wenyiwen;
      ImageView ivWenyiwen = ViewBindings.findChildViewById(rootView, id);
      if (ivWenyiwen == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new NoteDetailBinding((ConstraintLayout) rootView, clTitle, binding_inError, ivBack,
          ivMore, ivShare, ivWenyiwen, llWeb, tvTitle);
    }
    // Example: a missing ll_web leaves id equal to R.id.ll_web, and the message ends with a name
    // of the form package:id/ll_web.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
