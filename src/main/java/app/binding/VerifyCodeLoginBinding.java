/*
 * Binds the activity_verify_code_login layout's required views, including a CountdownButton and a
 * CursorOtpView, to final fields. inflate creates the layout and calls bind. bind resolves each id
 * in order, and the first one not found raises a NullPointerException with that id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.CountdownButton;
import com.valmevio.notes.weiget.CursorOtpView;

public final class VerifyCodeLoginBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Held with its own class type, so callers can use that class's members on it without a cast.
   */
  @NonNull
  public final CountdownButton cbSend;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final CursorOtpView vcvVerifyCode;

  public VerifyCodeLoginBinding(@NonNull LinearLayout rootView,
      @NonNull CountdownButton cbSend, @NonNull LinearLayout llBack,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull CursorOtpView vcvVerifyCode) {
    this.rootView = rootView;
    this.cbSend = cbSend;
    this.llBack = llBack;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.vcvVerifyCode = vcvVerifyCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerifyCodeLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself; it is attached through addView only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_verify_code_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerifyCodeLoginBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // A failed lookup breaks out with id still naming that view, so only the first missing id in
    // this order is reported.
    missingId: {
      id = R.id.cb_send;
      CountdownButton cbSend = ViewBindings.findChildViewById(rootView, id);
      if (cbSend == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = ViewBindings.findChildViewById(rootView, id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vcv_verify_code;
      CursorOtpView vcvVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (vcvVerifyCode == null) {
        break missingId;
      }

      // Needs all five children found and a LinearLayout root; any other root type throws
      // ClassCastException here.
      return new VerifyCodeLoginBinding((LinearLayout) rootView, cbSend, llBack, tvSubtitle,
          tvTitle, vcvVerifyCode);
    }
    // Turns the failing id into a resource name, so a missing vcv_verify_code gives a message
    // ending in id/vcv_verify_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
