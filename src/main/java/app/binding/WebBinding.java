/*
 * Binds a web screen layout with a title bar holding back and edit icons, a back text and a title
 * text. The root LinearLayout itself is also exposed as container. The inflate overloads create
 * the layout and call bind. bind resolves the title bar and the four views by ID, uses the root
 * for container, and then constructs the binding or throws naming the first missing ID.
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

public final class WebBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * Same object as rootView: bind passes the root view for both constructor arguments, rather than
   * looking this one up.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvTitle;

  public WebBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull LinearLayout container, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull TextView tvBack, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.container = container;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.tvBack = tvBack;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so placing getRoot() in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and attached afterwards only on request, so bind always gets
    // the layout root. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the exception can name the exact view that is absent.
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root itself is cast here, after cl_title is found but before the icons. A
      // non-LinearLayout root therefore throws ClassCastException only when cl_title exists.
      LinearLayout container = (LinearLayout) rootView;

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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All five looked-up views are non-null here, and the root fills both rootView and
      // container.
      return new WebBinding((LinearLayout) rootView, clTitle, container, ivBack, ivEdit, tvBack,
          tvTitle);
    }
    // getResourceName gives the package:type/name form, e.g. com.valmevio.notes:id/tv_back.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child surfaces as this NullPointerException with the ID's name, thrown during
    // binding, rather than as a null field later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
