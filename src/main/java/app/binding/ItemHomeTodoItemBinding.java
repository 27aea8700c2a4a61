/*
 * Binds the item_home_todo_item layout, a ConstraintLayout root with three TextViews found by id,
 * to final fields; inflate creates the tree, and bind checks for and collects the children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ItemHomeTodoItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvTodoList;

  @NonNull
  public final TextView tvTodoMore;

  @NonNull
  public final TextView tvTodoTitle;

  /**
   * Assigns without checking; the fields are sure to be non-null only for bindings made by bind.
   */
  public ItemHomeTodoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvTodoList, @NonNull TextView tvTodoMore,
      @NonNull TextView tvTodoTitle) {
    this.rootView = rootView;
    this.tvTodoList = tvTodoList;
    this.tvTodoMore = tvTodoMore;
    this.tvTodoTitle = tvTodoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeTodoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeTodoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches by hand only when attachToParent is true, which then needs a non-null parent;
    // otherwise the parent only shapes the layout params.
    View root = inflater.inflate(R.layout.item_home_todo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeTodoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups go list, more, then title, so if tv_todo_more and tv_todo_title are both absent, id
    // ends as tv_todo_more and the title is never looked up.
    missingId: {
      id = R.id.tv_todo_list;
      TextView tvTodoList = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoList == null) {
        break missingId;
      }

      id = R.id.tv_todo_more;
      TextView tvTodoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoMore == null) {
        break missingId;
      }

      id = R.id.tv_todo_title;
      TextView tvTodoTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoTitle == null) {
        break missingId;
      }

      // The root cast happens only after all three lookups succeed, so a missing id is reported
      // before a wrong root type would be.
      return new ItemHomeTodoItemBinding((ConstraintLayout) rootView, tvTodoList, tvTodoMore,
          tvTodoTitle);
    }
    // Turns the numeric id into its resource name for the message; reached only after a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
