/*
 * Binds the member-exchange dialog layout, whose root is a ConstraintLayout. inflate creates the
 * tree from R.layout.dialog_member_exchange and hands it to bind. bind resolves five children by
 * id, including a redeem-code input and two close views, and builds the binding. A missing child
 * ends the bind with an exception rather than a partly filled binding.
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

public final class DialogMemberExchangeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final EditText etRedeemCode;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as a plain View, so only View methods are available here without a cast.
   */
  @NonNull
  public final View vClose;

  public DialogMemberExchangeBinding(@NonNull ConstraintLayout root,
      @NonNull EditText etRedeemCode, @NonNull ImageView ivClose, @NonNull TextView tvExchange,
      @NonNull TextView tvTitle, @NonNull View vClose) {
    this.root = root;
    this.etRedeemCode = etRedeemCode;
    this.ivClose = ivClose;
    this.tvExchange = tvExchange;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMemberExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root that has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMemberExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater. The parent only supplies layout params, so the
    // returned view is the dialog root that bind needs.
    View root = inflater.inflate(R.layout.dialog_member_exchange, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMemberExchangeBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be reported by name.
    int id;
    // Five lookups run in order. The first null breaks out of the block, leaving id set to the
    // view that was not found.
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

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // The unchecked cast means the layout's top element must be a ConstraintLayout.
      return new DialogMemberExchangeBinding((ConstraintLayout) rootView, etRedeemCode, ivClose,
          tvExchange, tvTitle, vClose);
    }
    // If v_close alone is missing, the first four lookups pass, id is R.id.v_close, and its
    // resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
