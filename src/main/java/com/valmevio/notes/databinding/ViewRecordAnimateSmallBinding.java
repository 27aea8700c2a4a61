/*
 * Binds the view_record_animate_small layout by holding its LinearLayout root and six child views,
 * vAnimate0 to vAnimate5, typed only as View. Both inflate methods lead to bind, which looks up
 * each child by ID and passes them to the private constructor. The fields are final, so a binding
 * keeps the views found at bind time.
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

public final class ViewRecordAnimateSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View vAnimate0;

  @NonNull
  public final View vAnimate1;

  @NonNull
  public final View vAnimate2;

  @NonNull
  public final View vAnimate3;

  @NonNull
  public final View vAnimate4;

  @NonNull
  public final View vAnimate5;

  private ViewRecordAnimateSmallBinding(@NonNull LinearLayout rootView, @NonNull View vAnimate0,
      @NonNull View vAnimate1, @NonNull View vAnimate2, @NonNull View vAnimate3,
      @NonNull View vAnimate4, @NonNull View vAnimate5) {
    this.rootView = rootView;
    this.vAnimate0 = vAnimate0;
    this.vAnimate1 = vAnimate1;
    this.vAnimate2 = vAnimate2;
    this.vAnimate3 = vAnimate3;
    this.vAnimate4 = vAnimate4;
    this.vAnimate5 = vAnimate5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRecordAnimateSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRecordAnimateSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are resolved against it, but attaching is
    // left to the next step; when attachToParent is true, parent must be non-null because addView
    // is called on it.
    View root = inflater.inflate(R.layout.view_record_animate_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRecordAnimateSmallBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block to the shared error path. id always holds
    // the ID that was just looked up, so the message names the first missing child in the order
    // v_animate0 to v_animate5.
    missingId: {
      id = R.id.v_animate0;
      View vAnimate0 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate0 == null) {
        break missingId;
      }

      id = R.id.v_animate1;
      View vAnimate1 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate1 == null) {
        break missingId;
      }

      id = R.id.v_animate2;
      View vAnimate2 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate2 == null) {
        break missingId;
      }

      id = R.id.v_animate3;
      View vAnimate3 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate3 == null) {
        break missingId;
      }

      id = R.id.v_animate4;
      View vAnimate4 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate4 == null) {
        break missingId;
      }

      id = R.id.v_animate5;
      View vAnimate5 = ViewBindings.findChildViewById(rootView, id);
      if (vAnimate5 == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new ViewRecordAnimateSmallBinding((LinearLayout) rootView, vAnimate0, vAnimate1,
          vAnimate2, vAnimate3, vAnimate4, vAnimate5);
    }
    // getResourceName turns the numeric ID into its resource name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
