/*
 * Binds the view_text_analysis_skeleton layout: a LinearLayout root and a single child with ID
 * tv_title, held as a plain View. The inflate methods build the layout and hand its root to bind,
 * which returns the binding or throws if tv_title is absent.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ViewTextAnalysisSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View tvTitle;

  private ViewTextAnalysisSkeletonBinding(@NonNull LinearLayout rootView, @NonNull View tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextAnalysisSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument version with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextAnalysisSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the root is added to parent by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_text_analysis_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextAnalysisSkeletonBinding bind(@NonNull View rootView) {
    // Only one child is required, so a plain null check stands in for the labeled block used when
    // several views are looked up.
    int id = R.id.tv_title;
    View tvTitle = ViewBindings.findChildViewById(rootView, id);
    if (tvTitle == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a LinearLayout, or this cast throws ClassCastException.
    return new ViewTextAnalysisSkeletonBinding((LinearLayout) rootView, tvTitle);
  }
}
