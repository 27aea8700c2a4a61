/*
 * Gives typed access to the views of the dialog_select_pay_type layout: a confirm text, a close
 * image, a row container clAlipay with its image and two texts, and the image ivSelect. inflate
 * builds the tree and passes it to bind. bind resolves the eight children and wraps them together
 * with the ConstraintLayout root. If a child is missing, bind throws an exception that names the
 * unresolved ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * Each instance is tied to one view tree through its final fields; binding another tree takes a
 * new call to bind.
 */
public final class DialogSelectPayTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as a TextView even though its ID reads like a button; a Button would also be accepted,
   * since Button extends TextView.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clAlipay;

  @NonNull
  public final ImageView ivAlipay;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvAlipayDesc;

  @NonNull
  public final TextView tvAlipayTitle;

  @NonNull
  public final TextView tvTitle;

  public DialogSelectPayTypeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnConfirm, @NonNull ConstraintLayout clAlipay,
      @NonNull ImageView ivAlipay, @NonNull ImageView ivClose, @NonNull ImageView ivSelect,
      @NonNull TextView tvAlipayDesc, @NonNull TextView tvAlipayTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clAlipay = clAlipay;
    this.ivAlipay = ivAlipay;
    this.ivClose = ivClose;
    this.ivSelect = ivSelect;
    this.tvAlipayDesc = tvAlipayDesc;
    this.tvAlipayTitle = tvAlipayTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater applies none of the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectPayTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so bind still receives the
    // dialog root rather than the parent.
    View root = inflater.inflate(R.layout.dialog_select_pay_type, parent, false);
    // When this flag is true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectPayTypeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // id is reassigned before each lookup, so after a break it identifies exactly the view that
    // was not found.
    missingId: {
      // This layout mixes camelCase IDs (btnConfirm, tvTitle) with underscore IDs (cl_alipay and
      // the rest); each lookup must match the ID exactly as the layout declares it.
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.cl_alipay;
      ConstraintLayout clAlipay = ViewBindings.findChildViewById(rootView, id);
      if (clAlipay == null) {
        break missingId;
      }

      id = R.id.iv_alipay;
      ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
      if (ivAlipay == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_alipay_desc;
      TextView tvAlipayDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayDesc == null) {
        break missingId;
      }

      id = R.id.tv_alipay_title;
      TextView tvAlipayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayTitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all
      // eight lookups have succeeded.
      return new DialogSelectPayTypeBinding((ConstraintLayout) rootView, btnConfirm, clAlipay,
          ivAlipay, ivClose, ivSelect, tvAlipayDesc, tvAlipayTitle, tvTitle);
    }
    // getResourceName turns the integer ID into a readable name; for example, a missing iv_select
    // ends the message with id/iv_select.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
