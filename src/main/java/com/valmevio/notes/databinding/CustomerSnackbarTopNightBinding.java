/*
 * Binds the customer_snackbar_top_night layout, a FrameLayout root holding a ShadowLayout and two
 * text views for the title and message. inflate produces the view tree, and bind checks each child
 * in a fixed order before building the binding: cv_root, then the message, then the title. That
 * order decides which ID the exception reports when several are missing. Fields are final and set
 * once in the private constructor, so the only ways to get an instance are inflate and bind.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomerSnackbarTopNightBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShadowLayout cvRoot;

  @NonNull
  public final AppCompatTextView tvSnackMessage;

  @NonNull
  public final AppCompatTextView tvSnackTitle;

  private CustomerSnackbarTopNightBinding(@NonNull FrameLayout rootView,
      @NonNull ShadowLayout cvRoot, @NonNull AppCompatTextView tvSnackMessage,
      @NonNull AppCompatTextView tvSnackTitle) {
    this.rootView = rootView;
    this.cvRoot = cvRoot;
    this.tvSnackMessage = tvSnackMessage;
    this.tvSnackTitle = tvSnackTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomerSnackbarTopNightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomerSnackbarTopNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With no parent, the inflater drops the root's own layout params; passing the parent keeps
    // them without attaching the view.
    View root = inflater.inflate(R.layout.customer_snackbar_top_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomerSnackbarTopNightBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cv_root;
      // The lookup searches the descendants of rootView and returns null when none has the ID; a
      // child of the wrong type fails the cast with ClassCastException rather than reaching the
      // break.
      ShadowLayout cvRoot = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (cvRoot == null) {
        break missingId;
      }

      id = R.id.tv_snack_message;
      AppCompatTextView tvSnackMessage =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnackMessage == null) {
        break missingId;
      }

      id = R.id.tv_snack_title;
      AppCompatTextView tvSnackTitle =
          (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnackTitle == null) {
        break missingId;
      }

      return new CustomerSnackbarTopNightBinding((FrameLayout) rootView, cvRoot, tvSnackMessage,
          tvSnackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
