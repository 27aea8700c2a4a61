/*
 * Binds the activity_note_edit2 layout, whose root is a LinearLayout rather than a
 * ConstraintLayout. It exposes two EditText fields, a title bar container, a back icon and two
 * TextViews. The inflate overloads produce the tree, and bind checks six IDs one by one before the
 * private constructor stores them.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteEdit2Binding implements ViewBinding {

  /**
   * The root is typed LinearLayout, so getRoot narrows its return type to LinearLayout as well.
   */
  private final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  public final EditText etNoteContent;

  public final EditText etNoteTitle;

  public final ImageView ivBack;

  public final TextView tvComplete;

  public final TextView tvTitle;

  private ActivityNoteEdit2Binding(LinearLayout rootView, ConstraintLayout clTitle,
      EditText etNoteContent, EditText etNoteTitle, ImageView ivBack, TextView tvComplete,
      TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etNoteContent = etNoteContent;
    this.etNoteTitle = etNoteTitle;
    this.ivBack = ivBack;
    this.tvComplete = tvComplete;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteEdit2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteEdit2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params during inflation. Attaching happens below through
    // addView, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_note_edit2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteEdit2Binding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // et_note_content is checked before et_note_title, so when both EditTexts are absent the
      // error names et_note_content.
      id = R.id.et_note_content;
      EditText etNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (etNoteContent == null) {
        break missingId;
      }

      id = R.id.et_note_title;
      EditText etNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etNoteTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout root is of another type,
      // even after all six children were found.
      return new ActivityNoteEdit2Binding((LinearLayout) rootView, clTitle, etNoteContent,
          etNoteTitle, ivBack, tvComplete, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
