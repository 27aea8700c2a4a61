/*
 * Wraps the root of the activity_network_search_detail layout together with five child views it
 * must contain, so callers reach them through typed fields instead of repeated lookups. Both
 * inflate overloads build the view tree and hand it to bind. bind finds each child by ID, stops at
 * the first ID that is absent, and only after that calls the private constructor. All fields are
 * final, so a binding stays tied to the one tree it was bound to.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNetworkSearchDetailBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView ivBack;

  public final LinearLayout llRoot;

  public final ProgressBar progressBar;

  public final TextView tvHint;

  public final TextView tvTitle;

  private ActivityNetworkSearchDetailBinding(ConstraintLayout rootView, ImageView ivBack,
      LinearLayout llRoot, ProgressBar progressBar, TextView tvHint, TextView tvTitle) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.llRoot = llRoot;
    this.progressBar = progressBar;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNetworkSearchDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityNetworkSearchDetailBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is always passed as false here, so inflate returns the layout's own root and
    // not the parent, and bind searches the right tree. A non-null parent still supplies layout
    // params, and any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.activity_network_search_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNetworkSearchDetailBinding bind(View rootView) {
    int id;
    // Each step writes the ID it is about to look up into id before searching, so a break leaves
    // id naming the first missing view. For example, if iv_back is found but ll_root is not, id
    // still holds R.id.ll_root and the message names ll_root.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityNetworkSearchDetailBinding((ConstraintLayout) rootView, ivBack, llRoot,
          progressBar, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
