/*
 * Binds the activity_note_edit layout, whose only child lookup is ll_web. The root LinearLayout is
 * exposed twice, through getRoot() and through the rootLayout field, both filled from the same
 * cast in bind.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteEditBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final LinearLayout llWeb;

  /**
   * Refers to the same object as rootView; bind fills both from the one root view.
   */
  public final LinearLayout rootLayout;

  private ActivityNoteEditBinding(LinearLayout rootView, LinearLayout llWeb,
      LinearLayout rootLayout) {
    this.rootView = rootView;
    this.llWeb = llWeb;
    this.rootLayout = rootLayout;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteEditBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself, so it can never be reported
      // missing; only ll_web can reach the throw below.
      LinearLayout rootLayout = (LinearLayout) rootView;

      return new ActivityNoteEditBinding((LinearLayout) rootView, llWeb, rootLayout);
    }
    // Reached only when ll_web is absent, since id is assigned just once.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
