/*
 * Binds the select-text screen layout. inflate creates the tree from R.layout.activity_select_text
 * and passes the root to bind, which finds six required children by id and builds the binding. The
 * root must be a LinearLayout. The first child that cannot be found stops the bind with an
 * exception naming that view's id.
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

public final class ActivitySelectTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Plain field assignment with no checks; instances built here bypass the lookups in bind.
   */
  public ActivitySelectTextBinding(@NonNull LinearLayout root, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivEdit, @NonNull TextView tvBack,
      @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.root = root;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.tvBack = tvBack;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySelectTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root that is detached and has no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as the source of layout params, and the call returns the
    // inflated root itself, so bind receives the right view.
    View root = inflater.inflate(R.layout.activity_select_text, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent is not allowed, because the parent is
      // dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectTextBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // A null from any lookup jumps past the constructor to the throw below. Children are checked
    // in declaration order, from cl_title through tv_title.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose top element is not a LinearLayout
      // throws ClassCastException here.
      return new ActivitySelectTextBinding((LinearLayout) rootView, clTitle, ivBack, ivEdit,
          tvBack, tvContent, tvTitle);
    }
    // If only tv_title is absent, every earlier lookup succeeds, id ends as R.id.tv_title, and the
    // message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
