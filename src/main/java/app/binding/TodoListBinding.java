/*
 * Binds the activity_todo_list layout, exposing its ConstraintLayout root and nine children, among
 * them a SmartRefreshLayout, a ClassicsFooter, a RecyclerView, and title and empty-state views.
 * inflate builds the tree and passes it to bind, which resolves every child by id before
 * constructing the instance. A missing child stops binding with a NullPointerException that names
 * its resource, so bind never yields an instance with some views absent.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;

public final class TodoListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ClassicsFooter bpfFooter;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvTodo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only assigns fields; all lookup and checking is done by bind.
   */
  public TodoListBinding(@NonNull ConstraintLayout rootView, @NonNull ClassicsFooter bpfFooter,
      @NonNull ConstraintLayout clEmpty, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivEmpty,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvTodo,
      @NonNull TextView tvEmpty, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bpfFooter = bpfFooter;
    this.clEmpty = clEmpty;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivEmpty = ivEmpty;
    this.refreshLayout = refreshLayout;
    this.rvTodo = rvTodo;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params can be generated from it, but attach is always
    // false here. The explicit addView does the attaching, which requires parent to be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_todo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks children in this order: bpf_footer, cl_empty, cl_title, iv_back, iv_empty,
   * refreshLayout, rv_todo, tv_empty, tv_title. id is set before each lookup, so the first miss is
   * the one reported.
   */
  @NonNull
  public static TodoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bpf_footer;
      ClassicsFooter bpfFooter = (ClassicsFooter) ViewBindings.findChildViewById(rootView, id);
      if (bpfFooter == null) {
        break missingId;
      }

      id = R.id.cl_empty;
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

      id = R.id.iv_empty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      // The cast throws ClassCastException, rather than the missing-view error, if the view with
      // this id is not a SmartRefreshLayout.
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_todo;
      RecyclerView rvTodo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvTodo == null) {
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

      return new TodoListBinding((ConstraintLayout) rootView, bpfFooter, clEmpty, clTitle, ivBack,
          ivEmpty, refreshLayout, rvTodo, tvEmpty, tvTitle);
    }
    // Reached only through a break, so id holds the failed view's id; for example, a missing
    // rv_todo after refreshLayout resolved gives a message with the rv_todo resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
