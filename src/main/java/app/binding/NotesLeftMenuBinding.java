/*
 * Holds typed references to the views of the view_notes_left_menu layout, whose root is a
 * LinearLayout. inflate builds that layout and passes its root to bind. bind looks every named
 * child up by id in a fixed order, and either returns a binding holding all of them or throws a
 * NullPointerException naming the first id it could not find. navigationViewLeft is not looked up:
 * bind takes it from the root itself, so in a binding built by bind, rootView and
 * navigationViewLeft are the same object.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.flod.drawabletextview.DrawableTextView;
import com.valmevio.notes.R;

public final class NotesLeftMenuBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind sets it from the view it was
   * given, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The ConstraintLayout fields hold the containers found under the cl_ ids, and bind fails if any
   * of them is absent.
   */
  @NonNull
  public final ConstraintLayout clMemberCenter;

  @NonNull
  public final ConstraintLayout clPersonalLetter;

  @NonNull
  public final ConstraintLayout clSetting;

  @NonNull
  public final ConstraintLayout clSportsHealth;

  @NonNull
  public final ConstraintLayout clVip;

  /**
   * ImageView fields found under the iv_ ids; bind casts each lookup result to this declared type,
   * so a view of another class under one of these ids raises ClassCastException rather than the
   * missing-id exception.
   */
  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final ImageView ivLabelPro;

  @NonNull
  public final ImageView ivMemberCenter;

  @NonNull
  public final ImageView ivPersonalLetter;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSportsHealth;

  @NonNull
  public final ImageView ivVipTishi;

  @NonNull
  public final ImageView ivXufei;

  /**
   * Filled from the root view, not from a lookup, so it refers to the same object as rootView.
   */
  @NonNull
  public final LinearLayout navigationViewLeft;

  /**
   * bind casts the view under tv_bind_shouhuan to DrawableTextView, so in the layout it must be
   * that class or a subclass.
   */
  @NonNull
  public final DrawableTextView tvBindShouhuan;

  @NonNull
  public final TextView tvLogout;

  @NonNull
  public final TextView tvMemberCenter;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPersonalLetter;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRecordDuration;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvShouhuanDianliang;

  @NonNull
  public final DrawableTextView tvShouhuanName;

  @NonNull
  public final TextView tvSportsHealth;

  /**
   * Declared as ImageView although its name starts with tv; bind casts the tv_to_link view to
   * ImageView, so this field type and the view in the layout must change together.
   */
  @NonNull
  public final ImageView tvToLink;

  @NonNull
  public final TextView tvVip;

  /**
   * Plain View fields from the v_ ids; any view type passes the cast, so bind only checks that
   * each one is present.
   */
  @NonNull
  public final View vMemberCenter;

  @NonNull
  public final View vPersonalLetter;

  @NonNull
  public final View vPersonalLetterUnread;

  @NonNull
  public final View vSetting;

  @NonNull
  public final View vSportsHealth;

  @NonNull
  public final View vStatusBar;

  public NotesLeftMenuBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMemberCenter, @NonNull ConstraintLayout clPersonalLetter,
      @NonNull ConstraintLayout clSetting, @NonNull ConstraintLayout clSportsHealth,
      @NonNull ConstraintLayout clVip, @NonNull ImageView ivHeadPortrait,
      @NonNull ImageView ivLabelPro, @NonNull ImageView ivMemberCenter,
      @NonNull ImageView ivPersonalLetter, @NonNull ImageView ivSetting,
      @NonNull ImageView ivSportsHealth, @NonNull ImageView ivVipTishi, @NonNull ImageView ivXufei,
      @NonNull LinearLayout navigationViewLeft, @NonNull DrawableTextView tvBindShouhuan,
      @NonNull TextView tvLogout, @NonNull TextView tvMemberCenter, @NonNull TextView tvNickname,
      @NonNull TextView tvPersonalLetter, @NonNull TextView tvPhone,
      @NonNull TextView tvRecordDuration, @NonNull TextView tvSetting,
      @NonNull TextView tvShouhuanDianliang, @NonNull DrawableTextView tvShouhuanName,
      @NonNull TextView tvSportsHealth, @NonNull ImageView tvToLink, @NonNull TextView tvVip,
      @NonNull View vMemberCenter, @NonNull View vPersonalLetter,
      @NonNull View vPersonalLetterUnread, @NonNull View vSetting, @NonNull View vSportsHealth,
      @NonNull View vStatusBar) {
    this.rootView = rootView;
    this.clMemberCenter = clMemberCenter;
    this.clPersonalLetter = clPersonalLetter;
    this.clSetting = clSetting;
    this.clSportsHealth = clSportsHealth;
    this.clVip = clVip;
    this.ivHeadPortrait = ivHeadPortrait;
    this.ivLabelPro = ivLabelPro;
    this.ivMemberCenter = ivMemberCenter;
    this.ivPersonalLetter = ivPersonalLetter;
    this.ivSetting = ivSetting;
    this.ivSportsHealth = ivSportsHealth;
    this.ivVipTishi = ivVipTishi;
    this.ivXufei = ivXufei;
    this.navigationViewLeft = navigationViewLeft;
    this.tvBindShouhuan = tvBindShouhuan;
    this.tvLogout = tvLogout;
    this.tvMemberCenter = tvMemberCenter;
    this.tvNickname = tvNickname;
    this.tvPersonalLetter = tvPersonalLetter;
    this.tvPhone = tvPhone;
    this.tvRecordDuration = tvRecordDuration;
    this.tvSetting = tvSetting;
    this.tvShouhuanDianliang = tvShouhuanDianliang;
    this.tvShouhuanName = tvShouhuanName;
    this.tvSportsHealth = tvSportsHealth;
    this.tvToLink = tvToLink;
    this.tvVip = tvVip;
    this.vMemberCenter = vMemberCenter;
    this.vPersonalLetter = vPersonalLetter;
    this.vPersonalLetterUnread = vPersonalLetterUnread;
    this.vSetting = vSetting;
    this.vSportsHealth = vSportsHealth;
    this.vStatusBar = vStatusBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so nothing is attached and the root's layout_ attributes have no
    // container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the menu's own root; with a non-null parent, the
    // layout params still come from that parent. attachToParent true needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.view_notes_left_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Checking the freshly inflated tree here means a layout that lacks any id fails at once
    // rather than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static NotesLeftMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Lookups run in field order, and each one assigns id before searching, which lets the code
    // after the block report the exact id that failed.
    missingId: {
      id = R.id.cl_member_center;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type at this assignment.
      ConstraintLayout clMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (clMemberCenter == null) {
        break missingId;
      }

      id = R.id.cl_personal_letter;
      ConstraintLayout clPersonalLetter = ViewBindings.findChildViewById(rootView, id);
      if (clPersonalLetter == null) {
        break missingId;
      }

      id = R.id.cl_setting;
      ConstraintLayout clSetting = ViewBindings.findChildViewById(rootView, id);
      if (clSetting == null) {
        break missingId;
      }

      id = R.id.cl_sports_health;
      ConstraintLayout clSportsHealth = ViewBindings.findChildViewById(rootView, id);
      if (clSportsHealth == null) {
        break missingId;
      }

      id = R.id.cl_vip;
      ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
      if (clVip == null) {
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

      id = R.id.iv_member_center;
      ImageView ivMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivMemberCenter == null) {
        break missingId;
      }

      id = R.id.iv_personal_letter;
      ImageView ivPersonalLetter = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalLetter == null) {
        break missingId;
      }

      id = R.id.iv_setting;
      ImageView ivSetting = ViewBindings.findChildViewById(rootView, id);
      if (ivSetting == null) {
        break missingId;
      }

      id = R.id.iv_sports_health;
      ImageView ivSportsHealth = ViewBindings.findChildViewById(rootView, id);
      if (ivSportsHealth == null) {
        break missingId;
      }

      id = R.id.iv_vip_tishi;
      ImageView ivVipTishi = ViewBindings.findChildViewById(rootView, id);
      if (ivVipTishi == null) {
        break missingId;
      }

      id = R.id.iv_xufei;
      ImageView ivXufei = ViewBindings.findChildViewById(rootView, id);
      if (ivXufei == null) {
        break missingId;
      }

      // This root cast sits between the lookups, so a root that is not a LinearLayout fails here
      // with ClassCastException after the iv_ lookups have passed, not with the missing-id
      // exception.
      LinearLayout navigationViewLeft = (LinearLayout) rootView;

      id = R.id.tv_bind_shouhuan;
      DrawableTextView tvBindShouhuan = ViewBindings.findChildViewById(rootView, id);
      if (tvBindShouhuan == null) {
        break missingId;
      }

      id = R.id.tv_logout;
      TextView tvLogout = ViewBindings.findChildViewById(rootView, id);
      if (tvLogout == null) {
        break missingId;
      }

      id = R.id.tv_member_center;
      TextView tvMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCenter == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_personal_letter;
      TextView tvPersonalLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalLetter == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_record_duration;
      TextView tvRecordDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordDuration == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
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

      id = R.id.tv_sports_health;
      TextView tvSportsHealth = ViewBindings.findChildViewById(rootView, id);
      if (tvSportsHealth == null) {
        break missingId;
      }

      id = R.id.tv_to_link;
      ImageView tvToLink = ViewBindings.findChildViewById(rootView, id);
      if (tvToLink == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      TextView tvVip = ViewBindings.findChildViewById(rootView, id);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.v_member_center;
      View vMemberCenter = ViewBindings.findChildViewById(rootView, id);
      if (vMemberCenter == null) {
        break missingId;
      }

      id = R.id.v_personal_letter;
      View vPersonalLetter = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalLetter == null) {
        break missingId;
      }

      id = R.id.v_personal_letter_unread;
      View vPersonalLetterUnread = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalLetterUnread == null) {
        break missingId;
      }

      id = R.id.v_setting;
      View vSetting = ViewBindings.findChildViewById(rootView, id);
      if (vSetting == null) {
        break missingId;
      }

      id = R.id.v_sports_health;
      View vSportsHealth = ViewBindings.findChildViewById(rootView, id);
      if (vSportsHealth == null) {
        break missingId;
      }

      // This is the last lookup, and the binding is built only after it succeeds, so bind never
      // returns a partly filled binding.
      id = R.id.v_status_bar;
      View vStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (vStatusBar == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; many share a type (TextView,
      // ImageView, View), so a swap still compiles but binds the wrong views. rootView is cast
      // again here, and navigationViewLeft passes that same object.
      return new NotesLeftMenuBinding((LinearLayout) rootView, clMemberCenter, clPersonalLetter,
          clSetting, clSportsHealth, clVip, ivHeadPortrait, ivLabelPro, ivMemberCenter,
          ivPersonalLetter, ivSetting, ivSportsHealth, ivVipTishi, ivXufei, navigationViewLeft,
          tvBindShouhuan, tvLogout, tvMemberCenter, tvNickname, tvPersonalLetter, tvPhone,
          tvRecordDuration, tvSetting, tvShouhuanDianliang, tvShouhuanName, tvSportsHealth,
          tvToLink, tvVip, vMemberCenter, vPersonalLetter, vPersonalLetterUnread, vSetting,
          vSportsHealth, vStatusBar);
    }
    // Reached only through a break, with id holding the last id assigned. Example: if every lookup
    // up to tv_phone succeeds and tv_phone is missing, id is R.id.tv_phone and the message ends
    // with its name in package:id/tv_phone form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
