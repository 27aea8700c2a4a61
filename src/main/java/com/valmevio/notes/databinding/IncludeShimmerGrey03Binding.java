/*
 * Binds include_shimmer_grey_03, a layout with a ShimmerFrameLayout root and one required tv_title
 * child. The root is held both as rootView and as shimmerViewContainer. inflate creates the tree
 * and bind checks it.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevio.notes.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeShimmerGrey03Binding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  /**
   * Held as a plain View; cast it before using type-specific methods.
   */
  @NonNull
  public final View tvTitle;

  private IncludeShimmerGrey03Binding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerViewContainer, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.shimmerViewContainer = shimmerViewContainer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeShimmerGrey03Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeShimmerGrey03Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind always receives the layout's own root; attachToParent
    // true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.include_shimmer_grey_03, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeShimmerGrey03Binding bind(@NonNull View rootView) {
    ShimmerFrameLayout shimmerViewContainer = (ShimmerFrameLayout) rootView;

    // A missing tv_title throws a NullPointerException whose message carries the resource name
    // from getResourceName.
    View tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tv_title);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new IncludeShimmerGrey03Binding((ShimmerFrameLayout) rootView, shimmerViewContainer, tvTitle);
  }
}
