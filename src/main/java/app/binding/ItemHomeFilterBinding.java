/*
 * Binds the item_home_filter layout, a ConstraintLayout root with an ImageView and a RecyclerView
 * found by id. inflate creates the tree, and bind checks iv_sort and then rv_note_type, throwing a
 * NullPointerException that names whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemHomeFilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSort;

  @NonNull
  public final RecyclerView rvNoteType;

  public ItemHomeFilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSort,
      @NonNull RecyclerView rvNoteType) {
    this.rootView = rootView;
    this.ivSort = ivSort;
    this.rvNoteType = rvNoteType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached so bind always gets the layout root, then attaches it manually when asked. A
   * null parent with attachToParent true throws NullPointerException.
   */
  @NonNull
  public static ItemHomeFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_sort;
      ImageView ivSort = ViewBindings.findChildViewById(rootView, id);
      if (ivSort == null) {
        break missingId;
      }

      // Reached only when iv_sort was found. If both views are missing, the message names iv_sort,
      // not rv_note_type.
      id = R.id.rv_note_type;
      RecyclerView rvNoteType = ViewBindings.findChildViewById(rootView, id);
      if (rvNoteType == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ItemHomeFilterBinding((ConstraintLayout) rootView, ivSort, rvNoteType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
