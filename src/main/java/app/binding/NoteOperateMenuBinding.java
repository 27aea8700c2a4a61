/*
 * Binds the popup_menu_note_operate layout, whose root is a ConstraintLayout, to three required
 * child views. inflate creates the layout and calls bind. bind finds the children by id and throws
 * a NullPointerException naming the first one missing.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class NoteOperateMenuBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, so getRoot returns it without a cast.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemText;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final View vLine;

  public NoteOperateMenuBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemText,
      @NonNull ImageView ivIcon, @NonNull View vLine) {
    this.rootView = rootView;
    this.itemText = itemText;
    this.ivIcon = ivIcon;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteOperateMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteOperateMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation does not attach; attaching is done separately with addView when requested.
    View root = inflater.inflate(R.layout.popup_menu_note_operate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteOperateMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The block exits early with id set to whichever of the three ids was not found.
    missingId: {
      id = R.id.itemText;
      TextView itemText = ViewBindings.findChildViewById(rootView, id);
      if (itemText == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Runs only when all three children were found; the root must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new NoteOperateMenuBinding((ConstraintLayout) rootView, itemText, ivIcon, vLine);
    }
    // Converts the numeric id to its resource name, e.g. one ending in id/v_line when that divider
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
