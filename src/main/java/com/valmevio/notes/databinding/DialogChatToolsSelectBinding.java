/*
 * Binds the dialog_chat_tools_select layout: a ConstraintLayout root with three rows (research,
 * search and think), each made of a LinearLayout, an icon and a label, plus a title and a top
 * view. inflate creates the tree, and bind resolves all eleven children one at a time, building
 * the binding only after the last lookup succeeds. The private constructor stores each view in a
 * final public field, so callers read views straight from the binding and the set of views never
 * changes after binding.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogChatToolsSelectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivResearch;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivThink;

  @NonNull
  public final LinearLayout llResearch;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final LinearLayout llThink;

  @NonNull
  public final TextView tvResearch;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvThink;

  @NonNull
  public final TextView tvTitle;

  /**
   * Held as a plain View because its lookup result is used without a cast, so any view type
   * carrying the v_top ID is accepted.
   */
  @NonNull
  public final View vTop;

  private DialogChatToolsSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivResearch, @NonNull ImageView ivSearch, @NonNull ImageView ivThink,
      @NonNull LinearLayout llResearch, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llThink, @NonNull TextView tvResearch, @NonNull TextView tvSearch,
      @NonNull TextView tvThink, @NonNull TextView tvTitle, @NonNull View vTop) {
    this.rootView = rootView;
    this.ivResearch = ivResearch;
    this.ivSearch = ivSearch;
    this.ivThink = ivThink;
    this.llResearch = llResearch;
    this.llSearch = llSearch;
    this.llThink = llThink;
    this.tvResearch = tvResearch;
    this.tvSearch = tvSearch;
    this.tvThink = tvThink;
    this.tvTitle = tvTitle;
    this.vTop = vTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChatToolsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatToolsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root must be a ConstraintLayout, because bind casts it to one when constructing
    // the binding.
    View root = inflater.inflate(R.layout.dialog_chat_tools_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatToolsSelectBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    int id;
    missingId: {
      // Lookups run icons first, then rows, then labels, then tvTitle and v_top; if, say, both
      // iv_search and tv_think are missing, the exception names iv_search because it is checked
      // earlier.
      id = R.id.iv_research;
      ImageView ivResearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivResearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_think;
      ImageView ivThink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivThink == null) {
        break missingId;
      }

      id = R.id.ll_research;
      LinearLayout llResearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llResearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_think;
      LinearLayout llThink = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llThink == null) {
        break missingId;
      }

      id = R.id.tv_research;
      TextView tvResearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvResearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_think;
      TextView tvThink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvThink == null) {
        break missingId;
      }

      // Unlike the snake_case IDs around it, this one is spelled tvTitle, so the layout must
      // declare exactly that ID.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Built only after all eleven lookups have passed, so every field of the result is non-null.
      return new DialogChatToolsSelectBinding((ConstraintLayout) rootView, ivResearch, ivSearch,
          ivThink, llResearch, llSearch, llThink, tvResearch, tvSearch, tvThink, tvTitle, vTop);
    }
    // id holds whichever ID failed, since each step overwrites it before its lookup;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
