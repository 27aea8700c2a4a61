/*
 * Binds the views of the activity_link_analysis_pre layout, rooted in a LinearLayout, to typed
 * fields: two EditText inputs plus images, a layout and text views. inflate builds the tree, and
 * bind resolves eight children in order. The binding is constructed only when all eight are
 * present; otherwise bind throws with the first missing id's name.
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

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable; each view reference is fixed at construction.
 */
public final class ActivityLinkAnalysisPreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etCallWord;

  @NonNull
  public final EditText etLink;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivIconLink;

  @NonNull
  public final LinearLayout llLinkHint;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvLinkExplain;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind is the only caller and passes only non-null views.
   */
  private ActivityLinkAnalysisPreBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etCallWord, @NonNull EditText etLink, @NonNull ImageView ivClose,
      @NonNull ImageView ivIconLink, @NonNull LinearLayout llLinkHint, @NonNull TextView tvComfirm,
      @NonNull TextView tvLinkExplain, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etCallWord = etCallWord;
    this.etLink = etLink;
    this.ivClose = ivClose;
    this.ivIconLink = ivIconLink;
    this.llLinkHint = llLinkHint;
    this.tvComfirm = tvComfirm;
    this.tvLinkExplain = tvLinkExplain;
    this.tvTitle = tvTitle;
  }

  /**
   * Covariant override returning the LinearLayout root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no LayoutParams are built for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the returned view is the new root that bind expects; with attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_link_analysis_pre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLinkAnalysisPreBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block leaves id naming the lookup that returned null; the eight lookups
    // run in field order and stop at the first failure.
    missingId: {
      id = R.id.et_call_word;
      EditText etCallWord = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etCallWord == null) {
        break missingId;
      }

      id = R.id.et_link;
      EditText etLink = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etLink == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_icon_link;
      ImageView ivIconLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconLink == null) {
        break missingId;
      }

      id = R.id.ll_link_hint;
      LinearLayout llLinkHint = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llLinkHint == null) {
        break missingId;
      }

      id = R.id.tv_comfirm;
      TextView tvComfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.tv_link_explain;
      TextView tvLinkExplain = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLinkExplain == null) {
        break missingId;
      }

      // Looked up by the id tvTitle, written in camelCase unlike the snake_case ids above.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when all eight views were found.
      return new ActivityLinkAnalysisPreBinding((LinearLayout) rootView, etCallWord, etLink,
          ivClose, ivIconLink, llLinkHint, tvComfirm, tvLinkExplain, tvTitle);
    }
    // If et_call_word is present but et_link is not, bind stops at the second lookup and the
    // message ends with :id/et_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
