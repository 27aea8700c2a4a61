/*
 * Binds the five views of the activity_login layout, rooted in a LinearLayout, to typed fields.
 * inflate builds the tree and hands its root to bind. bind finds each child by id in order and
 * either constructs the binding or throws naming the first id it could not find.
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

public final class ActivityLoginBinding implements ViewBinding {
  /**
   * Set from bind's argument after a cast to LinearLayout; another root type throws
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView buttonSendCode;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, reached only from bind with all five views non-null.
   */
  private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSendCode,
      @NonNull EditText editTextUsername, @NonNull ImageView ivRadio, @NonNull TextView tvAgreement,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.editTextUsername = editTextUsername;
    this.ivRadio = ivRadio;
    this.tvAgreement = tvAgreement;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no LayoutParams come from the root's layout attributes and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the call returns the new root for bind; parent must be non-null if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks to the throw with id still holding its id; the remaining
    // lookups are skipped.
    missingId: {
      // buttonSendCode is bound as a TextView, so the cast accepts the view with this id if it is
      // a TextView or a subclass such as Button.
      id = R.id.buttonSendCode;
      TextView buttonSendCode = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityLoginBinding((LinearLayout) rootView, buttonSendCode, editTextUsername,
          ivRadio, tvAgreement, tvTitle);
    }
    // With tv_agreement missing, for instance, the message ends with :id/tv_agreement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
