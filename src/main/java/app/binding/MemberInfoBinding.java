/*
 * Holds typed references to the nineteen required child views of the activity_member_info layout,
 * under a LinearLayout root. inflate creates the view tree, optionally adds it to a parent, and
 * passes the root to bind. bind finds each child by ID, stops at the first one that is absent, and
 * throws an exception that names it. bind and inflate only return a fully bound instance, so every
 * public field they hand back is non-null. The fields are final, so the references cannot be
 * swapped after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flod.drawabletextview.DrawableTextView;
import com.valmevio.notes.R;

public final class MemberInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clBraceletCard;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clVipCard;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final ImageView ivLabelPro;

  @NonNull
  public final ImageView ivXufei;

  @NonNull
  public final RecyclerView rvProperty;

  @NonNull
  public final DrawableTextView tvBindShouhuan;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvShouhuanDianliang;

  @NonNull
  public final DrawableTextView tvShouhuanName;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as ImageView despite its name prefix, matching the type bind uses when it looks up
   * tv_to_link.
   */
  @NonNull
  public final ImageView tvToLink;

  @NonNull
  public final TextView tvUnbound;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final View vLine;

  /**
   * Arguments arrive in the same order that bind finds them; adding a view means changing this
   * signature, the field list and the call at the end of bind together.
   */
  public MemberInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clBraceletCard, @NonNull ConstraintLayout clTitle,
      @NonNull ConstraintLayout clVipCard, @NonNull ImageView ivBack, @NonNull ImageView ivEdit,
      @NonNull ImageView ivHeadPortrait, @NonNull ImageView ivLabelPro,
      @NonNull ImageView ivXufei, @NonNull RecyclerView rvProperty,
      @NonNull DrawableTextView tvBindShouhuan, @NonNull TextView tvNickname,
      @NonNull TextView tvPhone, @NonNull TextView tvShouhuanDianliang,
      @NonNull DrawableTextView tvShouhuanName, @NonNull TextView tvTitle,
      @NonNull ImageView tvToLink, @NonNull TextView tvUnbound, @NonNull TextView tvVipTime,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.clBraceletCard = clBraceletCard;
    this.clTitle = clTitle;
    this.clVipCard = clVipCard;
    this.ivBack = ivBack;
    this.ivEdit = ivEdit;
    this.ivHeadPortrait = ivHeadPortrait;
    this.ivLabelPro = ivLabelPro;
    this.ivXufei = ivXufei;
    this.rvProperty = rvProperty;
    this.tvBindShouhuan = tvBindShouhuan;
    this.tvNickname = tvNickname;
    this.tvPhone = tvPhone;
    this.tvShouhuanDianliang = tvShouhuanDianliang;
    this.tvShouhuanName = tvShouhuanName;
    this.tvTitle = tvTitle;
    this.tvToLink = tvToLink;
    this.tvUnbound = tvUnbound;
    this.tvVipTime = tvVipTime;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build the root's layout params from, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static MemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_member_info, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberInfoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, while success
    // returns from inside it, so the code after the block runs only on failure.
    missingId: {
      // Lookups run in a fixed order and the first absent ID ends the search. If iv_edit and
      // tv_phone were both missing, id would hold R.id.iv_edit at the break, and only that name
      // would be reported.
      id = R.id.cl_bracelet_card;
      ConstraintLayout clBraceletCard = ViewBindings.findChildViewById(rootView, id);
      if (clBraceletCard == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_vip_card;
      ConstraintLayout clVipCard = ViewBindings.findChildViewById(rootView, id);
      if (clVipCard == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_label_pro;
      ImageView ivLabelPro = ViewBindings.findChildViewById(rootView, id);
      if (ivLabelPro == null) {
        break missingId;
      }

      id = R.id.iv_xufei;
      ImageView ivXufei = ViewBindings.findChildViewById(rootView, id);
      if (ivXufei == null) {
        break missingId;
      }

      id = R.id.rv_property;
      // findChildViewById is generic, so the declared local type sets the cast; a view with this
      // ID but of another class would throw ClassCastException here instead of giving null.
      RecyclerView rvProperty = ViewBindings.findChildViewById(rootView, id);
      if (rvProperty == null) {
        break missingId;
      }

      id = R.id.tv_bind_shouhuan;
      // tv_bind_shouhuan must be a DrawableTextView or a subclass of it, since the assignment
      // casts the lookup result to that library type.
      DrawableTextView tvBindShouhuan = ViewBindings.findChildViewById(rootView, id);
      if (tvBindShouhuan == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_shouhuan_dianliang;
      TextView tvShouhuanDianliang = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhuanDianliang == null) {
        break missingId;
      }

      id = R.id.tv_shouhuan_name;
      DrawableTextView tvShouhuanName = ViewBindings.findChildViewById(rootView, id);
      if (tvShouhuanName == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_to_link;
      ImageView tvToLink = ViewBindings.findChildViewById(rootView, id);
      if (tvToLink == null) {
        break missingId;
      }

      id = R.id.tv_unbound;
      TextView tvUnbound = ViewBindings.findChildViewById(rootView, id);
      if (tvUnbound == null) {
        break missingId;
      }

      id = R.id.tv_vip_time;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.v_line;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout comes only after every child is found, so a layout
      // with a different root type fails here with ClassCastException.
      return new MemberInfoBinding((LinearLayout) rootView, clBraceletCard, clTitle, clVipCard,
          ivBack, ivEdit, ivHeadPortrait, ivLabelPro, ivXufei, rvProperty, tvBindShouhuan,
          tvNickname, tvPhone, tvShouhuanDianliang, tvShouhuanName, tvTitle, tvToLink, tvUnbound,
          tvVipTime, vLine);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the message
    // shows the layout ID rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
