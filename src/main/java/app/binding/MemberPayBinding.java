/*
 * Binds the views of R.layout.activity_member_pay, a LinearLayout root holding fifteen required
 * children: layouts, images, price and member text views, a RecyclerView and a plain close view.
 * Data flows one way: inflate builds the view tree, bind walks it by id, and the constructor
 * stores each reference in a final field that callers read directly. bind is the only place that
 * checks the children exist, and it fails on the first one it cannot find. Nothing here sets text,
 * listeners or adapters; callers do that through the public fields after binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.valmevio.notes.R;

public final class MemberPayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout clKaitong;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFangan;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivXieyiCheck;

  @NonNull
  public final LinearLayout llFangan;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final LinearLayout llXieyi;

  /**
   * Only the RecyclerView reference is held here; its adapter and layout manager are not set by
   * this class.
   */
  @NonNull
  public final RecyclerView rvInfo;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView tvMember;

  @NonNull
  public final TextView tvMemberExchange;

  @NonNull
  public final TextView tvOriginPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as plain View, so any view type carrying the v_close id satisfies bind.
   */
  @NonNull
  public final View vClose;

  /**
   * Arguments follow the same order as the lookups in bind. Callers who build a binding here
   * directly skip the existence checks that bind performs.
   */
  public MemberPayBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clKaitong,
      @NonNull ImageView ivClose, @NonNull ImageView ivFangan, @NonNull ImageView ivLogo,
      @NonNull ImageView ivXieyiCheck, @NonNull LinearLayout llFangan, @NonNull LinearLayout llInfo,
      @NonNull LinearLayout llXieyi, @NonNull RecyclerView rvInfo,
      @NonNull LinearLayout tabContainer, @NonNull TextView tvMember,
      @NonNull TextView tvMemberExchange, @NonNull TextView tvOriginPrice,
      @NonNull TextView tvPrice, @NonNull View vClose) {
    this.rootView = rootView;
    this.clKaitong = clKaitong;
    this.ivClose = ivClose;
    this.ivFangan = ivFangan;
    this.ivLogo = ivLogo;
    this.ivXieyiCheck = ivXieyiCheck;
    this.llFangan = llFangan;
    this.llInfo = llInfo;
    this.llXieyi = llXieyi;
    this.rvInfo = rvInfo;
    this.tabContainer = tabContainer;
    this.tvMember = tvMember;
    this.tvMemberExchange = tvMemberExchange;
    this.tvOriginPrice = tvOriginPrice;
    this.tvPrice = tvPrice;
    this.vClose = vClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root with no parent layout params. getRoot() must still be attached
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the LinearLayout root rather than
    // parent, so bind searches the right tree. parent is still passed so the root's layout
    // attributes are resolved against it. Attaching is done separately by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_member_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberPayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to the single throw below. id is assigned
    // before each search, so it always names the view whose lookup failed.
    missingId: {
      id = R.id.cl_kaitong;
      // A child found under this id but of another type throws ClassCastException at this cast,
      // not the NullPointerException below.
      LinearLayout clKaitong = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (clKaitong == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_fangan;
      ImageView ivFangan = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFangan == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_xieyi_check;
      ImageView ivXieyiCheck = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivXieyiCheck == null) {
        break missingId;
      }

      id = R.id.ll_fangan;
      LinearLayout llFangan = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llFangan == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_xieyi;
      LinearLayout llXieyi = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llXieyi == null) {
        break missingId;
      }

      id = R.id.rv_info;
      RecyclerView rvInfo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvInfo == null) {
        break missingId;
      }

      // This id is written tabContainer, unlike the snake_case ids around it; the lookup matches
      // only that exact resource name.
      id = R.id.tabContainer;
      LinearLayout tabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.tv_member;
      TextView tvMember = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMember == null) {
        break missingId;
      }

      id = R.id.tv_member_exchange;
      TextView tvMemberExchange = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMemberExchange == null) {
        break missingId;
      }

      id = R.id.tv_origin_price;
      TextView tvOriginPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOriginPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.v_close;
      // No cast is needed, because the field type is View.
      View vClose = ViewBindings.findChildViewById(rootView, id);
      if (vClose == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed. The root cast requires rootView to be a
      // LinearLayout.
      return new MemberPayBinding((LinearLayout) rootView, clKaitong, ivClose, ivFangan, ivLogo,
          ivXieyiCheck, llFangan, llInfo, llXieyi, rvInfo, tabContainer, tvMember, tvMemberExchange,
          tvOriginPrice, tvPrice, vClose);
    }
    // Example: if iv_logo is absent, the checks for cl_kaitong, iv_close and iv_fangan pass first,
    // id still holds R.id.iv_logo, and the message ends with its package:id/iv_logo style name.
    // Later views are not checked, so only the first absent one is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
