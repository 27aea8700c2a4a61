/*
 * Binds R.layout.dialog_pay_way_select, a ConstraintLayout root with a title, a price, a
 * pay-method row (logo, select image, title), a pay button text and two close controls. inflate
 * creates the tree and hands the root to bind. bind looks up all nine children by id and only then
 * calls the constructor, so callers of bind or inflate get either a binding with every child or an
 * exception. The final fields are the only state, and each one is written once.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class PayWaySelectBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAlipayLogo;

  @NonNull
  public final ImageView ivAlipaySelect;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAlipayTitle;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvPayWayTitle;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View rather than a subclass, so bind checks only that the id is present, with no
   * type cast.
   */
  @NonNull
  public final View vClose;

  public PayWaySelectBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAlipayLogo,
      @NonNull ImageView ivAlipaySelect, @NonNull ImageView ivClose,
      @NonNull TextView tvAlipayTitle, @NonNull TextView tvPay, @NonNull TextView tvPayWayTitle,
      @NonNull TextView tvPrice, @NonNull TextView tvTitle, @NonNull View vClose) {
    this.rootView = rootView;
    this.ivAlipayLogo = ivAlipayLogo;
    this.ivAlipaySelect = ivAlipaySelect;
    this.ivClose = ivClose;
    this.tvAlipayTitle = tvAlipayTitle;
    this.tvPay = tvPay;
    this.tvPayWayTitle = tvPayWayTitle;
    this.tvPrice = tvPrice;
    this.tvTitle = tvTitle;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PayWaySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the root with no parent and no parent layout params; the caller is responsible for
    // placing getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PayWaySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns this layout's ConstraintLayout root and not
    // parent. parent still shapes the root's layout params. When attachToParent is true, a
    // non-null parent is required, because addView is called on it.
    View root = inflater.inflate(R.layout.dialog_pay_way_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PayWaySelectBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first stores its resource id in id, so a break leaves id naming the first child
    // not found. Search order matches field order.
    missingId: {
      id = R.id.iv_alipay_logo;
      ImageView ivAlipayLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlipayLogo == null) {
        break missingId;
      }

      id = R.id.iv_alipay_select;
      ImageView ivAlipaySelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAlipaySelect == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_alipay_title;
      TextView tvAlipayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlipayTitle == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tv_pay_way_title;
      TextView tvPayWayTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPayWayTitle == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      // The title id here is tvTitle, not tv_title as in other layouts, so the layout must declare
      // exactly that name.
      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_close;
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed. The cast requires the root to be a
      // ConstraintLayout.
      return new PayWaySelectBinding((ConstraintLayout) rootView, ivAlipayLogo, ivAlipaySelect,
          ivClose, tvAlipayTitle, tvPay, tvPayWayTitle, tvPrice, tvTitle, vClose);
    }
    // Example: if tv_pay is absent, the first four lookups succeed, id still holds R.id.tv_pay,
    // and the message ends with its package:id/tv_pay style name. Only the first absent view is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
