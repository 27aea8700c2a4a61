/*
 * Binds the grey shimmer placeholder layout R.layout.include_shimmer_grey_03, whose root is a
 * ShimmerFrameLayout. inflate hands the new tree to bind, which uses the root as the shimmer
 * container and looks up one child, tv_title. root and shimmerViewContainer refer to one object,
 * so either field can be used to drive the shimmer.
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

public final class IncludeShimmerGrey03Binding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout root;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Typed as View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View tvTitle;

  public IncludeShimmerGrey03Binding(@NonNull ShimmerFrameLayout root,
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
  public static IncludeShimmerGrey03Binding inflate(@NonNull LayoutInflater inflater) {
    // Gives a root with no parent or container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerGrey03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the shimmer root while still taking layout params
    // from the parent.
    View root = inflater.inflate(R.layout.include_shimmer_grey_03, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerGrey03Binding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    missingId: {
      // No lookup is needed here, because the root itself is the container. If the root is not a
      // ShimmerFrameLayout, this cast throws ClassCastException before any id check.
      ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

      id = R.id.tv_title;
      View tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new IncludeShimmerGrey03Binding((ShimmerFrameLayout) rootView, shimmerViewContainer,
          tvTitle);
    }
    // When tv_title is absent, id is R.id.tv_title, and that is the only name this message can
    // carry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
