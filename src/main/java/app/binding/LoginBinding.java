/*
 * Binds the activity_login layout, whose root is a LinearLayout, and exposes seven of its child
 * views as final fields: a title group, an input field, two images and three TextViews. inflate
 * creates the tree and calls bind. bind finds each child by ID and throws, naming the view, at the
 * first one missing. getRoot returns the LinearLayout for use as content.
 */
package app.binding;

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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class LoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * buttonSendCode is typed TextView, so only TextView members are available on it without a cast.
   */
  @NonNull
  public final TextView buttonSendCode;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * An EditText, so the entered text is read through this field's getText.
   */
  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivRadio;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvTitle;

  public LoginBinding(@NonNull LinearLayout rootView, @NonNull TextView buttonSendCode,
      @NonNull ConstraintLayout clTitle, @NonNull EditText editTextUsername,
      @NonNull ImageView ivBack, @NonNull ImageView ivRadio, @NonNull TextView tvAgreement,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.buttonSendCode = buttonSendCode;
    this.clTitle = clTitle;
    this.editTextUsername = editTextUsername;
    this.ivBack = ivBack;
    this.ivRadio = ivRadio;
    this.tvAgreement = tvAgreement;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // Seven lookups run in the order below. If iv_back and tv_title are both absent, the error
    // names iv_back because it comes first.
    missingId: {
      id = R.id.buttonSendCode;
      TextView buttonSendCode = ViewBindings.findChildViewById(rootView, id);
      if (buttonSendCode == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_radio;
      ImageView ivRadio = ViewBindings.findChildViewById(rootView, id);
      if (ivRadio == null) {
        break missingId;
      }

      id = R.id.tv_agreement;
      TextView tvAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvAgreement == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every child was found. The root must be a LinearLayout, and any other
      // type throws ClassCastException.
      return new LoginBinding((LinearLayout) rootView, buttonSendCode, clTitle, editTextUsername,
          ivBack, ivRadio, tvAgreement, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The resource inflated is activity_login, so bind needs that layout to carry all seven IDs.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root LinearLayout that bind cast, typed more narrowly than ViewBinding's View.
    return rootView;
  }
}
