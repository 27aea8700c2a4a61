/*
 * Binds R.layout.activity_speeker_text: a ConstraintLayout root with a title bar (clTitle, back
 * and edit images, title text), the rvSpeekerText list and an empty-state group (clEmpty with its
 * own image and text). inflate creates the view tree and passes its root to bind. bind resolves
 * all eight children by id before calling the constructor, and throws on the first one it cannot
 * find. All references are stored once in final fields and read directly by callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class SpeekerTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Both clEmpty and rvSpeekerText are required children, so the layout must always contain the
   * empty-state group and the list. Which one is shown is left to callers.
   */
  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvSpeekerText;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters match the lookup order in bind. A direct call here performs none of the existence
   * checks that bind makes.
   */
  public SpeekerTextBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clEmpty,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivEmpty, @NonNull RecyclerView rvSpeekerText, @NonNull TextView tvEmpty,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clEmpty = clEmpty;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivEmpty = ivEmpty;
    this.rvSpeekerText = rvSpeekerText;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpeekerTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpeekerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root rather than parent, so bind
    // receives the view it expects. parent only supplies layout params. The later addView requires
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speeker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpeekerTextBinding bind(@NonNull View rootView) {
    int id;
    // id is written before each search, so after any break it names the first child not found, and
    // no later children are searched.
    missingId: {
      id = R.id.cl_empty;
      // A view with this id but a different type fails at the cast with ClassCastException instead
      // of reaching the NullPointerException below.
      ConstraintLayout clEmpty = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clEmpty == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rv_speeker_text;
      RecyclerView rvSpeekerText = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSpeekerText == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires rootView itself to be a ConstraintLayout.
      return new SpeekerTextBinding((ConstraintLayout) rootView, clEmpty, clTitle, ivBack, ivEdit,
          ivEmpty, rvSpeekerText, tvEmpty, tvTitle);
    }
    // Example: if iv_empty is absent, the four lookups before it succeed, id still holds
    // R.id.iv_empty, and the message ends with its package:id/iv_empty style name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
