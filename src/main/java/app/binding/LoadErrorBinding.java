/*
 * Binds the include_load_error layout, whose ConstraintLayout root is itself used as the error
 * container. bind takes the root as clError without any lookup, then finds an image view and a
 * text view beneath it. inflate builds the tree from the layout and passes it to bind, which
 * throws an exception naming the first absent child.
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

/**
 * 说明：include_load_error布局文件实体映射类
 */
public final class LoadErrorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView, since bind assigns the cast root to both fields.
   */
  @NonNull
  public final ConstraintLayout clError;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final TextView tvEmpty;

  public LoadErrorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clError,
      @NonNull ImageView ivEmpty, @NonNull TextView tvEmpty) {
    this.rootView = rootView;
    this.clError = clError;
    this.ivEmpty = ivEmpty;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_load_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadErrorBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // No lookup and no null check here, so only the two children below can trigger the
      // missing-ID path; a root that is not a ConstraintLayout throws ClassCastException before
      // either search.
      ConstraintLayout clError = (ConstraintLayout) rootView;

      id = R.id.iv_empty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      return new LoadErrorBinding((ConstraintLayout) rootView, clError, ivEmpty, tvEmpty);
    }
    // Only iv_empty or tv_empty can be named here, because clError is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
