package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

/**
 * Holds the views of item_todo_group, one group of the first todo list: title and its todo rows.
 */
public final class TodoGroupBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;
  @NonNull public final RecyclerView rvTodo;
  @NonNull public final TextView tvTitle;

  private TodoGroupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
    // An ID absent from the layout makes findViewById return null, and that null is stored as is.
    this.rvTodo = rootView.findViewById(R.id.rv_todo);
    this.tvTitle = rootView.findViewById(R.id.tv_title);
  }

  @NonNull
  public static TodoGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without attaching; passing true with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.item_todo_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return new TodoGroupBinding((LinearLayout) root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
