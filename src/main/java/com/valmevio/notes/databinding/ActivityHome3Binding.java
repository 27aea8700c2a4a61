/*
 * Binds the activity_home3 layout, whose root is a CoordinatorLayout, and keeps typed references
 * to an app bar, a RecyclerView, a sticky header TextView and a SwipeRefreshLayout. inflate builds
 * the tree and calls bind; bind can also be called on an existing tree. bind checks the four IDs
 * in order and throws at the first one missing, so a returned binding has no null fields.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityHome3Binding implements ViewBinding {
  /**
   * The top view, cast to CoordinatorLayout in bind and returned by getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView stickyHeader;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Private, so instances come only from bind after every view is found.
   */
  private ActivityHome3Binding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView stickyHeader, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.stickyHeader = stickyHeader;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHome3Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container supplies layout params for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHome3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false; attaching happens through addView below, so attachToParent set to true
    // with a null parent fails.
    View root = inflater.inflate(R.layout.activity_home3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHome3Binding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Lookups search rootView's descendants; a view with a matching ID but a different class
      // throws ClassCastException at its cast.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.stickyHeader;
      TextView stickyHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      // SwipeRefreshLayout is checked last, so it is reported only when the other three IDs are
      // present.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all four lookups succeed; a root of
      // another type throws ClassCastException here.
      return new ActivityHome3Binding((CoordinatorLayout) rootView, appBarLayout, recyclerView,
          stickyHeader, swipeRefreshLayout);
    }
    // id still holds the ID that failed, e.g. "com.valmevio.notes:id/stickyHeader".
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding escapes: the caller gets this exception naming the one missing ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
