/*
 * Resolves the dialog_chat_tools_select layout into typed references to its ConstraintLayout root
 * and eleven child views: three ImageViews, three LinearLayouts, four TextViews and one plain
 * View. inflate builds the tree and passes its root to bind, which looks up each child in a fixed
 * order and fills the constructor. The first id it cannot find ends bind with a
 * NullPointerException naming it, so no partial binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class DialogChatToolsSelectBinding implements ViewBinding {
  /**
   * The view given to bind, narrowed to ConstraintLayout; getRoot hands back this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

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
   * Kept as a plain View, so any view class under v_top is accepted; only its presence is
   * required.
   */
  @NonNull
  public final View vTop;

  /**
   * Stores the references unchecked; bind is the path that guarantees all eleven are non-null.
   */
  public DialogChatToolsSelectBinding(@NonNull ConstraintLayout rootView,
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
    // Shorthand for inflating with no parent and no attach, which leaves the root detached and
    // without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChatToolsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so inflate returns the layout root that bind expects. parent,
    // when given, still shapes that root's layout params.
    View root = inflater.inflate(R.layout.dialog_chat_tools_select, parent, false);
    if (attachToParent) {
      // Manual attach: attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChatToolsSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be named in the exception.
    int id;
    missingId: {
      // Lookups search beneath rootView in this order, so with both ll_search and tv_think absent
      // the exception names ll_search.
      id = R.id.iv_research;
      ImageView ivResearch = ViewBindings.findChildViewById(rootView, id);
      if (ivResearch == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.iv_think;
      ImageView ivThink = ViewBindings.findChildViewById(rootView, id);
      if (ivThink == null) {
        break missingId;
      }

      id = R.id.ll_research;
      LinearLayout llResearch = ViewBindings.findChildViewById(rootView, id);
      if (llResearch == null) {
        break missingId;
      }

      id = R.id.ll_search;
      LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
      if (llSearch == null) {
        break missingId;
      }

      id = R.id.ll_think;
      LinearLayout llThink = ViewBindings.findChildViewById(rootView, id);
      if (llThink == null) {
        break missingId;
      }

      id = R.id.tv_research;
      TextView tvResearch = ViewBindings.findChildViewById(rootView, id);
      if (tvResearch == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_think;
      TextView tvThink = ViewBindings.findChildViewById(rootView, id);
      if (tvThink == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_top;
      View vTop = ViewBindings.findChildViewById(rootView, id);
      if (vTop == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The root cast throws ClassCastException if
      // the layout root is not a ConstraintLayout.
      return new DialogChatToolsSelectBinding((ConstraintLayout) rootView, ivResearch, ivSearch,
          ivThink, llResearch, llSearch, llThink, tvResearch, tvSearch, tvThink, tvTitle, vTop);
    }
    // id still holds the failed lookup, and getResourceName turns it into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
