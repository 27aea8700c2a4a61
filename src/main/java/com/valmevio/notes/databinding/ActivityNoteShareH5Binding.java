/*
 * Binds the activity_note_share_h5 layout: a ConstraintLayout root with five required views and
 * one included layout. Inflation passes through bind, which resolves the children in a fixed
 * order. The ll_content child is wrapped in its own IncludeShimmerBinding, so callers reach the
 * included layout's views through that nested binding. If any lookup returns null, bind stops
 * there and throws, so at most one missing id is reported even when several are absent.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteShareH5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncludeShimmerBinding llContent;

  @NonNull
  public final LinearLayout llSave;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llShimmerRoot;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final ShadowLayout shadowLayoutBar;

  private ActivityNoteShareH5Binding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeShimmerBinding llContent, @NonNull LinearLayout llSave,
      @NonNull LinearLayout llShare, @NonNull LinearLayout llShimmerRoot,
      @NonNull LinearLayout llWeb, @NonNull ShadowLayout shadowLayoutBar) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.llSave = llSave;
    this.llShare = llShare;
    this.llShimmerRoot = llShimmerRoot;
    this.llWeb = llWeb;
    this.shadowLayoutBar = shadowLayoutBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNoteShareH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNoteShareH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_share_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNoteShareH5Binding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ll_content;
      View llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }
      // The included layout is bound as soon as its root is found, before the remaining lookups
      // run.
      IncludeShimmerBinding binding_llContent = IncludeShimmerBinding.bind(llContent);

      id = R.id.ll_save;
      LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
      if (llSave == null) {
        break missingId;
      }

      id = R.id.ll_share;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.ll_shimmer_root;
      LinearLayout llShimmerRoot = ViewBindings.findChildViewById(rootView, id);
      if (llShimmerRoot == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.shadowLayout_bar;
      // findChildViewById is generic, so the result is cast to ShadowLayout on assignment; a view
      // of another class at shadowLayout_bar would raise a ClassCastException here instead of
      // taking the missing-id path.
      ShadowLayout shadowLayoutBar = ViewBindings.findChildViewById(rootView, id);
      if (shadowLayoutBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one or this cast
      // throws ClassCastException.
      return new ActivityNoteShareH5Binding((ConstraintLayout) rootView, binding_llContent, llSave,
          llShare, llShimmerRoot, llWeb, shadowLayoutBar);
    }
    // getResourceName turns the numeric id into its full name, of the form package:type/entry, so
    // the exception message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
