/*
 * Holds typed references to the root LinearLayout of one inflated layout and six of its child
 * views. Both inflate methods end in bind, which finds each child by ID and builds the object
 * once. bind can also wrap a view tree inflated elsewhere. After that the final fields are read
 * directly, and getRoot returns the root to show or attach.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class ActivityMemberExchangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBg;

  @NonNull
  public final View vClose;

  public ActivityMemberExchangeBinding(@NonNull LinearLayout rootView,
      @NonNull EditText etRedeemCode, @NonNull ImageView ivClose, @NonNull TextView tvExchange,
      @NonNull TextView tvTitle, @NonNull View vBg, @NonNull View vClose) {
    this.rootView = rootView;
    this.etRedeemCode = etRedeemCode;
    this.ivClose = ivClose;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
    this.vBg = vBg;
    this.vClose = vClose;
  }

  @NonNull
  public static ActivityMemberExchangeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; a missing one breaks out to the throw below.
    int id;
    // id keeps the last ID tried, so when a lookup fails the exception names that view. If both
    // iv_close and v_bg are absent, only iv_close is reported, because the search stops at the
    // first gap.
    missingId: {
      id = R.id.et_redeem_code;
      EditText etRedeemCode = ViewBindings.findChildViewById(rootView, id);
      if (etRedeemCode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_bg;
      View vBg = ViewBindings.findChildViewById(rootView, id);
      if (vBg == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast requires the passed root to be a
      // LinearLayout, and any other type throws ClassCastException here.
      return new ActivityMemberExchangeBinding((LinearLayout) rootView, etRedeemCode, ivClose,
          tvExchange, tvTitle, vBg, vClose);
    }
    // getResourceName gives the full package:id/entry form, so a missing v_close yields a message
    // ending in id/v_close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityMemberExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMemberExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes become LayoutParams for that
    // parent type. Attaching is done by hand below, and attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_member_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
