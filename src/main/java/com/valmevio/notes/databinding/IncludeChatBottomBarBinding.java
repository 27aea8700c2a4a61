/*
 * Binds the chat bottom-bar layout to typed fields: inflate builds the view tree from
 * include_chat_bottom_bar and hands its root to bind, which looks up each required child by id and
 * stores it in one immutable binding object. bind can also be called on a tree that was inflated
 * elsewhere. Lookups run in a fixed order, and the first one that comes back null ends the search
 * with a NullPointerException naming that id, so a binding is only returned with every field set.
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

public final class IncludeChatBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id: bind casts the root itself into this field, so it refers to the same
   * LinearLayout that getRoot returns.
   */
  @NonNull
  public final LinearLayout clBottombar;

  @NonNull
  public final ConstraintLayout clEditBar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEditBarClose;

  @NonNull
  public final ImageView ivEditBarEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivUpload;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final TextView tvEditBar;

  @NonNull
  public final TextView tvInput;

  /**
   * Private, so instances come only from bind, which passes each view after checking that it is
   * non-null.
   */
  private IncludeChatBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottombar, @NonNull ConstraintLayout clEditBar,
      @NonNull EditText etInput, @NonNull ImageView ivEditBarClose, @NonNull ImageView ivEditBarEdit,
      @NonNull ImageView ivExpand, @NonNull ImageView ivTalk, @NonNull ImageView ivUpload,
      @NonNull ImageView ivVoice, @NonNull TextView tvEditBar, @NonNull TextView tvInput) {
    this.rootView = rootView;
    this.clBottombar = clBottombar;
    this.clEditBar = clEditBar;
    this.etInput = etInput;
    this.ivEditBarClose = ivEditBarClose;
    this.ivEditBarEdit = ivEditBarEdit;
    this.ivExpand = ivExpand;
    this.ivTalk = ivTalk;
    this.ivUpload = ivUpload;
    this.ivVoice = ivVoice;
    this.tvEditBar = tvEditBar;
    this.tvInput = tvInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout's own root rather than the
    // parent; the parent, if given, only supplies layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.include_chat_bottom_bar, parent, false);
    // With attachToParent true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatBottomBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each step stores the id before its lookup, so a break leaves id holding the one that failed;
    // for example, if cl_edit_bar is found but et_input is absent, the block stops there and the
    // message names et_input.
    missingId: {
      // Throws ClassCastException if the root passed in is not a LinearLayout.
      LinearLayout clBottombar = (LinearLayout) rootView;

      id = R.id.cl_edit_bar;
      ConstraintLayout clEditBar = ViewBindings.findChildViewById(rootView, id);
      if (clEditBar == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_edit_bar_close;
      ImageView ivEditBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBarClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_bar_edit;
      ImageView ivEditBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBarEdit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_upload;
      ImageView ivUpload = ViewBindings.findChildViewById(rootView, id);
      if (ivUpload == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.tv_edit_bar;
      TextView tvEditBar = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBar == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      return new IncludeChatBottomBarBinding((LinearLayout) rootView, clBottombar, clEditBar,
          etInput, ivEditBarClose, ivEditBarEdit, ivExpand, ivTalk, ivUpload, ivVoice, tvEditBar,
          tvInput);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
