/*
 * Binds the fragment_todo_list_v2 layout, whose root must be a LinearLayout, to typed fields. The
 * inflate methods create the tree and pass it to bind, which checks eight children in order, stops
 * at the first missing ID and reports it, and only then calls the constructor. One child,
 * ll_content, is an included layout, so its view is handed to IncludeShimmerBinding.bind and the
 * nested binding is stored instead of a raw view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;

public final class FragmentTodoListBinding implements ViewBinding {
@NonNull
public final LinearLayout rootView;

@NonNull
public final ClassicsFooter bpfFooter;

@NonNull
public final ConstraintLayout clEmpty;

@NonNull
public final ImageView ivEmpty;

/**
 * Holds a nested binding built from the ll_content view rather than the view itself.
 */
@NonNull
public final IncludeShimmerBinding llContent;

@NonNull
public final LinearLayout llShimmerRoot;

@NonNull
public final SmartRefreshLayout refreshLayout;

/**
 * Set by bind to the root itself, so it is the same object as rootView.
 */
@NonNull
public final LinearLayout root;

@NonNull
public final RecyclerView rvTodo;

@NonNull
public final TextView tvEmpty;

public FragmentTodoListBinding(@NonNull LinearLayout rootView,
    @NonNull ClassicsFooter bpfFooter, @NonNull ConstraintLayout clEmpty,
    @NonNull ImageView ivEmpty, @NonNull IncludeShimmerBinding llContent,
    @NonNull LinearLayout llShimmerRoot, @NonNull SmartRefreshLayout refreshLayout,
    @NonNull LinearLayout root, @NonNull RecyclerView rvTodo, @NonNull TextView tvEmpty) {
  this.rootView = rootView;
  this.bpfFooter = bpfFooter;
  this.clEmpty = clEmpty;
  this.ivEmpty = ivEmpty;
  this.llContent = llContent;
  this.llShimmerRoot = llShimmerRoot;
  this.refreshLayout = refreshLayout;
  this.root = root;
  this.rvTodo = rvTodo;
  this.tvEmpty = tvEmpty;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * The parent only supplies layout params to the inflater; attachment is done by addView
 * afterwards, so attachToParent true needs a non-null parent.
 */
@NonNull
public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.fragment_todo_list_v2, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentTodoListBinding bind(@NonNull View rootView) {
  // Each required child is looked up in turn; the first missing one is reported by its ID.
  int id;
  missingId: {
    id = R.id.bpf_footer;
    ClassicsFooter bpfFooter = ViewBindings.findChildViewById(rootView, id);
    if (bpfFooter == null) {
      break missingId;
    }

    id = R.id.cl_empty;
    ConstraintLayout clEmpty = ViewBindings.findChildViewById(rootView, id);
    if (clEmpty == null) {
      break missingId;
    }

    id = R.id.iv_empty;
    ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
    if (ivEmpty == null) {
      break missingId;
    }

    id = R.id.ll_content;
    View llContent = ViewBindings.findChildViewById(rootView, id);
    if (llContent == null) {
      break missingId;
    }
    // The nested bind runs before the remaining lookups, so any failure it raises about the
    // included layout comes out ahead of the checks for ll_shimmer_root and later IDs.
    IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

    id = R.id.ll_shimmer_root;
    LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
    if (llShimmerRoot == null) {
      break missingId;
    }

    id = R.id.refreshLayout;
    SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
    if (refreshLayout == null) {
      break missingId;
    }

    // The root is cast, not searched, because findChildViewById looks only below the root; a root
    // that is not a LinearLayout throws ClassCastException here, after six lookups have passed.
    LinearLayout root = (LinearLayout) rootView;

    id = R.id.rv_todo;
    RecyclerView rvTodo = ViewBindings.findChildViewById(rootView, id);
    if (rvTodo == null) {
      break missingId;
    }

    id = R.id.tv_empty;
    TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
    if (tvEmpty == null) {
      break missingId;
    }

    return new FragmentTodoListBinding((LinearLayout) rootView, bpfFooter, clEmpty, ivEmpty,
        binding_llContent, llShimmerRoot, refreshLayout, root, rvTodo, tvEmpty);
  }
  // id still holds the ID of the failed lookup, which is turned into its resource name for the
  // message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
