/*
 * Binds the fragment_expand_dialog layout to five child view fields plus its root LinearLayout.
 * Both inflate overloads build the tree from that layout and pass it to bind. bind looks up
 * cl_titlebar, et_text, iv_close, iv_talk and tv_title in that order and throws on the first one
 * that is absent. Unlike the other LinearLayout bindings here, the root is kept only as rootView.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentExpandDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitlebar;

  @NonNull
  public final EditText etText;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final TextView tvTitle;

  private FragmentExpandDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitlebar, @NonNull EditText etText, @NonNull ImageView ivClose,
      @NonNull ImageView ivTalk, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitlebar = clTitlebar;
    this.etText = etText;
    this.ivClose = ivClose;
    this.ivTalk = ivTalk;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExpandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExpandDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding afterwards means root is the layout's own root; with
    // attach true the inflater would return parent instead.
    View root = inflater.inflate(R.layout.fragment_expand_dialog, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExpandDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // The root is not cast until construction, so a root that is not a LinearLayout fails with
    // ClassCastException only after all five children have been found.
    missingId: {
      id = R.id.cl_titlebar;
      ConstraintLayout clTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (clTitlebar == null) {
        break missingId;
      }

      id = R.id.et_text;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentExpandDialogBinding((LinearLayout) rootView, clTitlebar, etText, ivClose,
          ivTalk, tvTitle);
    }
    // Reached only through a break, with id still holding the id of the missing view, which is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
