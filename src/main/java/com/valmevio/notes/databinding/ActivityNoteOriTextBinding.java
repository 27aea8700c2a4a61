/*
 * Binds the activity_note_ori_text layout: a LinearLayout root with a title bar, a back icon and
 * three TextViews, one each for the screen title, a note title and note content. bind looks up the
 * five IDs in order and constructs the object only once all are present.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteOriTextBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  public final ImageView ivBack;

  public final TextView tvNoteContent;

  public final TextView tvNoteTitle;

  public final TextView tvTitle;

  private ActivityNoteOriTextBinding(LinearLayout rootView, ConstraintLayout clTitle,
      ImageView ivBack, TextView tvNoteContent, TextView tvNoteTitle, TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.tvNoteContent = tvNoteContent;
    this.tvNoteTitle = tvNoteTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteOriTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteOriTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent is used for layout params but the view is not attached here. When attachToParent is
    // true, addView appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.activity_note_ori_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteOriTextBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // tv_note_content and tv_note_title are distinct TextViews. The content view is searched
      // first, so a layout lacking both reports tv_note_content.
      id = R.id.tv_note_content;
      TextView tvNoteContent = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteContent == null) {
        break missingId;
      }

      id = R.id.tv_note_title;
      TextView tvNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast and the binding built only after all five lookups succeed, so a partly
      // filled binding is never returned.
      return new ActivityNoteOriTextBinding((LinearLayout) rootView, clTitle, ivBack, tvNoteContent,
          tvNoteTitle, tvTitle);
    }
    // Converts the failing numeric ID into its resource name so the exception text names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
