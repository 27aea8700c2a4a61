/*
 * Binds the dialog_menu layout: a ConstraintLayout root that contains a RecyclerView and a
 * ShadowLayout bar. inflate builds the tree and passes the root to bind, which checks
 * recycler_view and then shadowLayout_bar and stores them with the root. The root is stored twice,
 * as rootView and as the public constraintLayout field, so both names refer to one object.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogMenuBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The same object that getRoot returns, so changes made through either reference affect one
   * view.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ShadowLayout shadowLayoutBar;

  private DialogMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView,
      @NonNull ShadowLayout shadowLayoutBar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.recyclerView = recyclerView;
    this.shadowLayoutBar = shadowLayoutBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // The root doubles as constraintLayout, so there is no lookup or null check for it; only the
      // two children below can trigger the missing-ID exception.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The ID mixes camel case and snake case (shadowLayout_bar) and must match the layout
      // exactly.
      id = R.id.shadowLayout_bar;
      ShadowLayout shadowLayoutBar = (ShadowLayout) ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutBar == null) {
        break missingId;
      }

      return new DialogMenuBinding((ConstraintLayout) rootView, constraintLayout, recyclerView,
          shadowLayoutBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
