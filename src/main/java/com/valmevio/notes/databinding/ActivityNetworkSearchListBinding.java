/*
 * Binds the activity_network_search_list layout: a ConstraintLayout root plus a close icon, a
 * LinearLayout, a MaxHeightRecyclerView, a title TextView and a plain View, each looked up by ID
 * in bind. Both inflate overloads end in bind, so the same checks run whether the tree is freshly
 * inflated or handed in already built.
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
import com.valmevio.notes.weiget.MaxHeightRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityNetworkSearchListBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final LinearLayout llRoot;

  public final MaxHeightRecyclerView rvItem;

  public final TextView tvTitle;

  public final View vLine;

  private ActivityNetworkSearchListBinding(ConstraintLayout rootView, ImageView ivClose,
      LinearLayout llRoot, MaxHeightRecyclerView rvItem, TextView tvTitle, View vLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llRoot = llRoot;
    this.rvItem = rvItem;
    this.tvTitle = tvTitle;
    this.vLine = vLine;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityNetworkSearchListBinding inflate(LayoutInflater inflater) {
    // Supplies no parent and no attachment, so the root gets no layout params from a container and
    // the caller places getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  public static ActivityNetworkSearchListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_network_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityNetworkSearchListBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_root;
      LinearLayout llRoot = ViewBindings.findChildViewById(rootView, id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.rv_item;
      // The generic lookup result is cast to MaxHeightRecyclerView at this assignment. A view of
      // another class under rv_item therefore throws ClassCastException here, not the missing-view
      // error below.
      MaxHeightRecyclerView rvItem = ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; a root of any other type
      // throws ClassCastException even though every child was found.
      return new ActivityNetworkSearchListBinding((ConstraintLayout) rootView, ivClose, llRoot,
          rvItem, tvTitle, vLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name for id. For example, when only the v_line view is
    // absent, the name ends in id/v_line.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
