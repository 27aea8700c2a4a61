/*
 * Binds the activity_search_note layout, rooted in a LinearLayout, to typed fields for a search
 * EditText, two image views, two text views, an empty-state ConstraintLayout, a
 * SmartRefreshLayout, a ClassicsFooter and a RecyclerView. inflate builds the tree from the layout
 * and passes the root to bind. bind looks up the nine children by ID in a fixed order and
 * constructs the binding only after every one is found. A missing child aborts with a
 * NullPointerException naming that ID, so no field of a returned binding is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

/**
 * 说明：activity_search_note布局文件实体映射类
 */
public final class SearchNoteBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Footer type from the SmartRefreshLayout library; bind only finds it by bpf_footer and does not
   * link it to refreshLayout.
   */
  @NonNull
  public final ClassicsFooter bpfFooter;

  @NonNull
  public final ConstraintLayout clEmpty;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivEmpty;

  /**
   * Its ID resource is named refreshLayout, unlike the snake_case IDs around it, so the lookup
   * must use R.id.refreshLayout.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvNotes;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Parameter order matches bind's lookup order; nothing is checked here, so direct callers must
   * pass non-null views.
   */
  public SearchNoteBinding(@NonNull LinearLayout rootView, @NonNull ClassicsFooter bpfFooter,
      @NonNull ConstraintLayout clEmpty, @NonNull EditText etSearch, @NonNull ImageView ivClear,
      @NonNull ImageView ivEmpty, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvNotes, @NonNull TextView tvCancel, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.bpfFooter = bpfFooter;
    this.clEmpty = clEmpty;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.ivEmpty = ivEmpty;
    this.refreshLayout = refreshLayout;
    this.rvNotes = rvNotes;
    this.tvCancel = tvCancel;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchNoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, the only combination that cannot reach addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the root is added below, and a null
    // parent then throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_search_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchNoteBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    // Nine lookups run top to bottom; if et_search and tv_empty are both missing, the break at
    // et_search fires first and tv_empty is never searched.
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

      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_notes;
      RecyclerView rvNotes = ViewBindings.findChildViewById(rootView, id);
      if (rvNotes == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The cast to LinearLayout occurs only after all children are found; a different root type
      // throws ClassCastException here.
      return new SearchNoteBinding((LinearLayout) rootView, bpfFooter, clEmpty, etSearch, ivClear,
          ivEmpty, refreshLayout, rvNotes, tvCancel, tvEmpty);
    }
    // getResourceName yields the full resource name of the missing ID, so the message shows the
    // entry name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
