/*
 * Binds the note share screen layout, rooted in a ConstraintLayout, into typed fields. These
 * include a nested LoadErrorBinding for the included in_error view. inflate builds
 * activity_note_share and passes its root to bind. bind checks five ids in order and builds the
 * instance only after all are found. It reports the first missing id through a
 * NullPointerException that carries its resource name.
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

public final class NoteShareBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Holds the binding created from the in_error view, not the view itself, so callers reach that
   * view's children through this object.
   */
  @NonNull
  public final LoadErrorBinding inError;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final TextView tvTitle;

  public NoteShareBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull LoadErrorBinding inError, @NonNull ImageView ivBack, @NonNull LinearLayout llWeb,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.inError = inError;
    this.ivBack = ivBack;
    this.llWeb = llWeb;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces an instance whose root has no parent, leaving it to the caller to decide where
    // getRoot() is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteShareBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.in_error;
      // Found as a plain View, since only LoadErrorBinding.bind consumes it.
      View inError = ViewBindings.findChildViewById(rootView, id);
      if (inError == null) {
        break missingId;
      }
      // Binding the included view here, between the in_error and iv_back lookups, means an
      // exception from LoadErrorBinding.bind is raised before the remaining ids are checked.
      LoadErrorBinding binding_inError = LoadErrorBinding.bind(inError);

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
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

      // Every local is non-null by this point, because each null lookup left the block early.
      return new NoteShareBinding((ConstraintLayout) rootView, clTitle, binding_inError, ivBack,
          llWeb, tvTitle);
    }
    // For example, if cl_title and in_error resolve but iv_back does not, id equals iv_back here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
