/*
 * Binds a shimmer placeholder layout whose root is itself a ShimmerFrameLayout. inflate builds
 * R.layout.include_shimmer, and bind needs only one child, tv_title. Both root and
 * shimmerViewContainer end up pointing at the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class IncludeShimmerBinding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Declared as a plain View, so it can be any view type in the layout.
   */
  @NonNull
  public final View tvTitle;

  public IncludeShimmerBinding(@NonNull ShimmerFrameLayout root,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View tvTitle) {
    this.root = root;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static IncludeShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left until after inflation, so the returned view is the shimmer root and not
    // the parent.
    View root = inflater.inflate(R.layout.include_shimmer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true is not supported here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // The container is the root itself, so this step performs no lookup and cannot fail with a
      // missing id. A root of another type throws ClassCastException instead.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeShimmerBinding((ShimmerFrameLayout) rootView, shimmerViewContainer,
          tvTitle);
    }
    // The only id that can be reported is tv_title, since it is the only lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
