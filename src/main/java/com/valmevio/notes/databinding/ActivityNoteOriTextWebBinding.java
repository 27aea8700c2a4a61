/*
 * Binds the activity_note_ori_text_web layout, which holds a WebView under a title bar with a back
 * icon and title text. bind checks four IDs in order and returns a binding whose fields point at
 * those views. The WebView is only found and stored here, not configured.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNoteOriTextWebBinding implements ViewBinding {

  private final LinearLayout rootView;

  public final ConstraintLayout clTitle;

  public final ImageView ivBack;

  public final TextView tvTitle;

  /**
   * The WebView is held directly; this class applies no settings and loads nothing into it.
   */
  public final WebView wvContent;

  private ActivityNoteOriTextWebBinding(LinearLayout rootView, ConstraintLayout clTitle,
      ImageView ivBack, TextView tvTitle, WebView wvContent) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.wvContent = wvContent;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityNoteOriTextWebBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNoteOriTextWebBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_note_ori_text_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNoteOriTextWebBinding bind(View rootView) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wv_content;
      // wv_content is the last ID checked, so its absence is reported only when cl_title, iv_back
      // and tv_title were all found.
      WebView wvContent = ViewBindings.findChildViewById(rootView, id);
      if (wvContent == null) {
        break missingId;
      }

      return new ActivityNoteOriTextWebBinding((LinearLayout) rootView, clTitle, ivBack, tvTitle,
          wvContent);
    }
    // getResourceName turns id into its full package:type/entry form, so the message names the
    // layout ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
