/*
 * Inflates or wraps activity_user_feedback and hands back its ConstraintLayout root with the
 * feedback EditText, the back icon and the submit TextView. The one-argument inflate forwards with
 * no parent, and the three-argument one inflates against an optional parent and may attach; both
 * end in bind. bind resolves the three IDs in order and throws, naming the first absent one, so a
 * binding is built only when all three exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * Binds activity_user_feedback: the feedback text field, its submit button and the back icon.
 */
public final class UserFeedbackBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etUserFeedback;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvSubmit;

  private UserFeedbackBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etUserFeedback, @NonNull ImageView ivBack, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etUserFeedback = etUserFeedback;
    this.ivBack = ivBack;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFeedbackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Not attached at inflation, so the parent only lends its layout parameters; attaching then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFeedbackBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_user_feedback;
      EditText etUserFeedback = ViewBindings.findChildViewById(rootView, id);
      if (etUserFeedback == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      return new UserFeedbackBinding((ConstraintLayout) rootView, etUserFeedback, ivBack, tvSubmit);
    }
    // id is whichever lookup failed, for example tv_submit when the first two were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
