/*
 * Binds the view_web_error_page layout and exposes only its LinearLayout root, since no child
 * views are looked up. Both inflate methods end in bind, which checks the root for null and wraps
 * it.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class ViewWebErrorPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewWebErrorPageBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWebErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewWebErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates for parent's layout params without attaching; a true attachToParent adds the root
    // to parent, which then must not be null.
    View root = inflater.inflate(R.layout.view_web_error_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewWebErrorPageBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root is the only error bind can report, and it does so
    // with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be a LinearLayout, or it throws ClassCastException.
    return new ViewWebErrorPageBinding((LinearLayout) rootView);
  }
}
