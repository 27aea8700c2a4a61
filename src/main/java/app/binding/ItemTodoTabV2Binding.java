/*
 * Binds the item_todo_tab_v2 layout, whose LinearLayout root holds an indicator image and a tab
 * title text. bind checks that these two children exist and then builds the binding, which exposes
 * the root both as rootView and as root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemTodoTabV2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  /**
   * This is the same object as rootView; bind assigns it from the root itself, without a lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvTabTitle;

  public ItemTodoTabV2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivIndicator,
      @NonNull LinearLayout root, @NonNull TextView tvTabTitle) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.root = root;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTodoTabV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTodoTabV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_todo_tab_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTodoTabV2Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // If the indicator is missing, id names ivIndicator; if only tvTabTitle is missing, id has
      // already moved on to tvTabTitle by the time of the break.
      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      // The layout's root view is also exposed under its own ID.
      LinearLayout root = (LinearLayout) rootView;

      // The child search covers only descendants of rootView, so the root field above needed no
      // lookup, and only this title is left to check.
      id = R.id.tvTabTitle;
      TextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      // The same cast object is passed as both rootView and root, so a root that is not a
      // LinearLayout has already failed at the earlier cast.
      return new ItemTodoTabV2Binding((LinearLayout) rootView, ivIndicator, root, tvTabTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
