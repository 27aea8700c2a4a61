/*
 * Gives typed, final references to the views of the activity_setting layout, so screen code can
 * reach each widget through a field instead of making its own findViewById calls. Both inflate
 * overloads end in bind, and bind can also be handed a root that was inflated elsewhere. bind
 * looks up every required id beneath the root in a fixed order, stops at the first one it cannot
 * find and throws, so a binding object exists only when all of its fields were found. The root has
 * to be a LinearLayout, because bind casts it to that type before construction and getRoot returns
 * it as such.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

/**
 * Implements ViewBinding, whose contract is the getRoot method below. Instances come only from
 * bind, because the constructor is private, and the class is final so no subclass can add fields
 * that bind would leave unfilled.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, after the cast to LinearLayout. It stays private and
   * is read only through getRoot, while every child reference below is a public final field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields follow the alphabetical order of their layout ids, from cl_title through v_update_plan,
   * and the constructor parameters and the lookups in bind use the same order. Keeping all three
   * in step matters most for runs of one type, such as the ImageView fields, where two swapped
   * names would still compile but would bind the wrong widgets.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAboutUs;

  @NonNull
  public final ImageView ivAppVersion;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClearCache;

  @NonNull
  public final ImageView ivClearHistory;

  @NonNull
  public final ImageView ivColorScheme;

  @NonNull
  public final ImageView ivContactUs;

  @NonNull
  public final ImageView ivCopyLog;

  @NonNull
  public final ImageView ivDraftBox;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivFiledChat;

  @NonNull
  public final ImageView ivHeadPortrait;

  @NonNull
  public final ImageView ivLogan;

  @NonNull
  public final ImageView ivLogout;

  @NonNull
  public final ImageView ivPrivacyPolicy;

  @NonNull
  public final ImageView ivSubscribe;

  @NonNull
  public final ImageView ivSystemLanguage;

  @NonNull
  public final ImageView ivSystemPermission;

  @NonNull
  public final ImageView ivUpdatePlan;

  @NonNull
  public final ImageView ivUserAgreement;

  @NonNull
  public final ImageView ivUserInfo;

  /**
   * Each LinearLayout field from here on is assigned from a lookup typed as LinearLayout, so the
   * element carrying that id in the layout must be a LinearLayout or a subclass of it.
   */
  @NonNull
  public final LinearLayout llAbout;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAppVersion;

  @NonNull
  public final LinearLayout llClearCache;

  @NonNull
  public final LinearLayout llClearHistory;

  @NonNull
  public final LinearLayout llColorScheme;

  @NonNull
  public final LinearLayout llContactUs;

  @NonNull
  public final LinearLayout llCopyLog;

  @NonNull
  public final LinearLayout llDraftBox;

  @NonNull
  public final LinearLayout llFiledChat;

  @NonNull
  public final LinearLayout llLogan;

  @NonNull
  public final LinearLayout llLogout;

  @NonNull
  public final LinearLayout llOperate;

  @NonNull
  public final LinearLayout llPrivacyPolicy;

  @NonNull
  public final LinearLayout llSystem;

  @NonNull
  public final LinearLayout llSystemLanguage;

  @NonNull
  public final LinearLayout llSystemPermission;

  @NonNull
  public final LinearLayout llUpdatePlan;

  @NonNull
  public final LinearLayout llUserAgreement;

  @NonNull
  public final LinearLayout llUserInfo;

  /**
   * The name keeps the layout id exactly, llsubscribe with no underscore, which is why it sorts
   * after ll_user_info rather than among the other ll entries: the underscore sorts before the
   * letter s.
   */
  @NonNull
  public final LinearLayout llsubscribe;

  /**
   * This is not the binding's root: it is found by id among the root's descendants, and the root
   * returned by getRoot is the enclosing LinearLayout.
   */
  @NonNull
  public final NestedScrollView nsvRoot;

  /**
   * Typed as the app's own RotatingImageView, so the element under riv_cache_loadding must be that
   * class or a subclass. A plain ImageView there would make the assignment in bind fail with a
   * ClassCastException rather than be reported as missing.
   */
  @NonNull
  public final RotatingImageView rivCacheLoadding;

  @NonNull
  public final RotatingImageView rivCopyLog;

  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final TextView tvAbout;

  @NonNull
  public final TextView tvAccountTitle;

  @NonNull
  public final TextView tvAppVersion;

  @NonNull
  public final TextView tvCacheClearing;

  @NonNull
  public final TextView tvColorScheme;

  @NonNull
  public final TextView tvCopyLog;

  @NonNull
  public final TextView tvDraftBox;

  @NonNull
  public final TextView tvHistoryClearing;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOperate;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvSubscribeDesc;

  @NonNull
  public final TextView tvSystem;

  @NonNull
  public final TextView tvSystemLanguage;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as a plain View, so any widget class placed under v_copy_log satisfies the lookup,
   * and only its absence fails bind.
   */
  @NonNull
  public final View vCopyLog;

  @NonNull
  public final View vLogan;

  @NonNull
  public final View vUpdatePlan;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivAboutUs,
      @NonNull ImageView ivAppVersion, @NonNull ImageView ivBack, @NonNull ImageView ivClearCache,
      @NonNull ImageView ivClearHistory, @NonNull ImageView ivColorScheme,
      @NonNull ImageView ivContactUs, @NonNull ImageView ivCopyLog, @NonNull ImageView ivDraftBox,
      @NonNull ImageView ivEdit, @NonNull ImageView ivFiledChat, @NonNull ImageView ivHeadPortrait,
      @NonNull ImageView ivLogan, @NonNull ImageView ivLogout, @NonNull ImageView ivPrivacyPolicy,
      @NonNull ImageView ivSubscribe, @NonNull ImageView ivSystemLanguage,
      @NonNull ImageView ivSystemPermission, @NonNull ImageView ivUpdatePlan,
      @NonNull ImageView ivUserAgreement, @NonNull ImageView ivUserInfo,
      @NonNull LinearLayout llAbout, @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llAccount,
      @NonNull LinearLayout llAppVersion, @NonNull LinearLayout llClearCache,
      @NonNull LinearLayout llClearHistory, @NonNull LinearLayout llColorScheme,
      @NonNull LinearLayout llContactUs, @NonNull LinearLayout llCopyLog,
      @NonNull LinearLayout llDraftBox, @NonNull LinearLayout llFiledChat,
      @NonNull LinearLayout llLogan, @NonNull LinearLayout llLogout, @NonNull LinearLayout llOperate,
      @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llSystem,
      @NonNull LinearLayout llSystemLanguage, @NonNull LinearLayout llSystemPermission,
      @NonNull LinearLayout llUpdatePlan, @NonNull LinearLayout llUserAgreement,
      @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llsubscribe,
      @NonNull NestedScrollView nsvRoot, @NonNull RotatingImageView rivCacheLoadding,
      @NonNull RotatingImageView rivCopyLog, @NonNull RotatingImageView rivHistoryLoadding,
      @NonNull TextView tvAbout, @NonNull TextView tvAccountTitle, @NonNull TextView tvAppVersion,
      @NonNull TextView tvCacheClearing, @NonNull TextView tvColorScheme,
      @NonNull TextView tvCopyLog, @NonNull TextView tvDraftBox, @NonNull TextView tvHistoryClearing,
      @NonNull TextView tvNickname, @NonNull TextView tvOperate, @NonNull TextView tvPhone,
      @NonNull TextView tvSubscribeDesc, @NonNull TextView tvSystem, @NonNull TextView tvSystemLanguage,
      @NonNull TextView tvTitle, @NonNull View vCopyLog, @NonNull View vLogan,
      @NonNull View vUpdatePlan) {
    // Each field is final, so each must be assigned exactly once here; the assignments do not
    // depend on one another's order.
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivAboutUs = ivAboutUs;
    this.ivAppVersion = ivAppVersion;
    this.ivBack = ivBack;
    this.ivClearCache = ivClearCache;
    this.ivClearHistory = ivClearHistory;
    this.ivColorScheme = ivColorScheme;
    this.ivContactUs = ivContactUs;
    this.ivCopyLog = ivCopyLog;
    this.ivDraftBox = ivDraftBox;
    this.ivEdit = ivEdit;
    this.ivFiledChat = ivFiledChat;
    this.ivHeadPortrait = ivHeadPortrait;
    this.ivLogan = ivLogan;
    this.ivLogout = ivLogout;
    this.ivPrivacyPolicy = ivPrivacyPolicy;
    this.ivSubscribe = ivSubscribe;
    this.ivSystemLanguage = ivSystemLanguage;
    this.ivSystemPermission = ivSystemPermission;
    this.ivUpdatePlan = ivUpdatePlan;
    this.ivUserAgreement = ivUserAgreement;
    this.ivUserInfo = ivUserInfo;
    this.llAbout = llAbout;
    this.llAboutUs = llAboutUs;
    this.llAccount = llAccount;
    this.llAppVersion = llAppVersion;
    this.llClearCache = llClearCache;
    this.llClearHistory = llClearHistory;
    this.llColorScheme = llColorScheme;
    this.llContactUs = llContactUs;
    this.llCopyLog = llCopyLog;
    this.llDraftBox = llDraftBox;
    this.llFiledChat = llFiledChat;
    this.llLogan = llLogan;
    this.llLogout = llLogout;
    this.llOperate = llOperate;
    this.llPrivacyPolicy = llPrivacyPolicy;
    this.llSystem = llSystem;
    this.llSystemLanguage = llSystemLanguage;
    this.llSystemPermission = llSystemPermission;
    this.llUpdatePlan = llUpdatePlan;
    this.llUserAgreement = llUserAgreement;
    this.llUserInfo = llUserInfo;
    this.llsubscribe = llsubscribe;
    this.nsvRoot = nsvRoot;
    this.rivCacheLoadding = rivCacheLoadding;
    this.rivCopyLog = rivCopyLog;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.tvAbout = tvAbout;
    this.tvAccountTitle = tvAccountTitle;
    this.tvAppVersion = tvAppVersion;
    this.tvCacheClearing = tvCacheClearing;
    this.tvColorScheme = tvColorScheme;
    this.tvCopyLog = tvCopyLog;
    this.tvDraftBox = tvDraftBox;
    this.tvHistoryClearing = tvHistoryClearing;
    this.tvNickname = tvNickname;
    this.tvOperate = tvOperate;
    this.tvPhone = tvPhone;
    this.tvSubscribeDesc = tvSubscribeDesc;
    this.tvSystem = tvSystem;
    this.tvSystemLanguage = tvSystemLanguage;
    this.tvTitle = tvTitle;
    this.vCopyLog = vCopyLog;
    this.vLogan = vLogan;
    this.vUpdatePlan = vUpdatePlan;
  }

  /**
   * Narrows ViewBinding's View return type to LinearLayout, so callers get the root with its
   * concrete type and need no cast. It returns the same object bind received, not a copy.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for a view with no parent: passing null and false leaves the inflated root unattached,
    // and LayoutInflater builds no layout params for the root element when no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here and attachment is done by hand below, so the value returned is
    // the layout's own root rather than the parent. A non-null parent still matters because
    // LayoutInflater uses it to generate layout params for the root.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    // attachToParent set to true requires a non-null parent, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      // Attachment happens before bind, so if a required view is missing, the root has already
      // been added to parent by the time bind throws.
      parent.addView(root);
    }
    // All lookups happen in bind, so roots inflated here and roots created elsewhere are checked
    // the same way.
    return bind(root);
  }

  /**
   * Accepts any view but needs a LinearLayout whose descendants carry every id listed below. On
   * success it returns a new binding; at the first missing id it throws instead of returning null,
   * so callers never receive a half-filled binding.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // A labeled block rather than a loop: each failed check breaks out past the block, and the
    // block itself ends in a return, so the code after it is reached only through a break.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so the report names one
      // view only. If both cl_title and tv_title were absent, cl_title would be named and tv_title
      // would never be looked up.
      id = R.id.cl_title;
      // findChildViewById searches only beneath rootView, so the root itself never matches, and a
      // root that is not a ViewGroup fails right here and is reported as a missing cl_title. A
      // view of the wrong class under a present id causes a ClassCastException on assignment, not
      // a break.
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_about_us;
      // When an id appears more than once below the root, the first match found while walking the
      // root's direct children in index order is the one bound, and later duplicates are ignored.
      ImageView ivAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (ivAboutUs == null) {
        break missingId;
      }

      id = R.id.iv_app_version;
      ImageView ivAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivAppVersion == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_clear_cache;
      ImageView ivClearCache = ViewBindings.findChildViewById(rootView, id);
      if (ivClearCache == null) {
        break missingId;
      }

      id = R.id.iv_clear_history;
      ImageView ivClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (ivClearHistory == null) {
        break missingId;
      }

      id = R.id.iv_color_scheme;
      ImageView ivColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (ivColorScheme == null) {
        break missingId;
      }

      id = R.id.iv_contact_us;
      ImageView ivContactUs = ViewBindings.findChildViewById(rootView, id);
      if (ivContactUs == null) {
        break missingId;
      }

      id = R.id.iv_copy_log;
      ImageView ivCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLog == null) {
        break missingId;
      }

      id = R.id.iv_draft_box;
      ImageView ivDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (ivDraftBox == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_filed_chat;
      ImageView ivFiledChat = ViewBindings.findChildViewById(rootView, id);
      if (ivFiledChat == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_logan;
      ImageView ivLogan = ViewBindings.findChildViewById(rootView, id);
      if (ivLogan == null) {
        break missingId;
      }

      id = R.id.iv_logout;
      ImageView ivLogout = ViewBindings.findChildViewById(rootView, id);
      if (ivLogout == null) {
        break missingId;
      }

      id = R.id.iv_privacy_policy;
      ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.iv_subscribe;
      ImageView ivSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscribe == null) {
        break missingId;
      }

      id = R.id.iv_system_language;
      ImageView ivSystemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemLanguage == null) {
        break missingId;
      }

      id = R.id.iv_system_permission;
      ImageView ivSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemPermission == null) {
        break missingId;
      }

      id = R.id.iv_update_plan;
      ImageView ivUpdatePlan = ViewBindings.findChildViewById(rootView, id);
      if (ivUpdatePlan == null) {
        break missingId;
      }

      id = R.id.iv_user_agreement;
      ImageView ivUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (ivUserAgreement == null) {
        break missingId;
      }

      id = R.id.iv_user_info;
      ImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (ivUserInfo == null) {
        break missingId;
      }

      id = R.id.ll_about;
      LinearLayout llAbout = ViewBindings.findChildViewById(rootView, id);
      if (llAbout == null) {
        break missingId;
      }

      id = R.id.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.ll_app_version;
      LinearLayout llAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (llAppVersion == null) {
        break missingId;
      }

      id = R.id.ll_clear_cache;
      LinearLayout llClearCache = ViewBindings.findChildViewById(rootView, id);
      if (llClearCache == null) {
        break missingId;
      }

      id = R.id.ll_clear_history;
      LinearLayout llClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (llClearHistory == null) {
        break missingId;
      }

      id = R.id.ll_color_scheme;
      LinearLayout llColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (llColorScheme == null) {
        break missingId;
      }

      id = R.id.ll_contact_us;
      LinearLayout llContactUs = ViewBindings.findChildViewById(rootView, id);
      if (llContactUs == null) {
        break missingId;
      }

      id = R.id.ll_copy_log;
      LinearLayout llCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (llCopyLog == null) {
        break missingId;
      }

      id = R.id.ll_draft_box;
      LinearLayout llDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (llDraftBox == null) {
        break missingId;
      }

      id = R.id.ll_filed_chat;
      LinearLayout llFiledChat = ViewBindings.findChildViewById(rootView, id);
      if (llFiledChat == null) {
        break missingId;
      }

      id = R.id.ll_logan;
      LinearLayout llLogan = ViewBindings.findChildViewById(rootView, id);
      if (llLogan == null) {
        break missingId;
      }

      id = R.id.ll_logout;
      LinearLayout llLogout = ViewBindings.findChildViewById(rootView, id);
      if (llLogout == null) {
        break missingId;
      }

      id = R.id.ll_operate;
      LinearLayout llOperate = ViewBindings.findChildViewById(rootView, id);
      if (llOperate == null) {
        break missingId;
      }

      id = R.id.ll_privacy_policy;
      LinearLayout llPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (llPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.ll_system;
      LinearLayout llSystem = ViewBindings.findChildViewById(rootView, id);
      if (llSystem == null) {
        break missingId;
      }

      id = R.id.ll_system_language;
      LinearLayout llSystemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSystemLanguage == null) {
        break missingId;
      }

      id = R.id.ll_system_permission;
      LinearLayout llSystemPermission = ViewBindings.findChildViewById(rootView, id);
      if (llSystemPermission == null) {
        break missingId;
      }

      id = R.id.ll_update_plan;
      LinearLayout llUpdatePlan = ViewBindings.findChildViewById(rootView, id);
      if (llUpdatePlan == null) {
        break missingId;
      }

      id = R.id.ll_user_agreement;
      LinearLayout llUserAgreement = ViewBindings.findChildViewById(rootView, id);
      if (llUserAgreement == null) {
        break missingId;
      }

      id = R.id.ll_user_info;
      LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (llUserInfo == null) {
        break missingId;
      }

      // The constant is R.id.llsubscribe, spelled without the underscore the other ll ids carry.
      // It must match the layout's id exactly, since the name comes from the generated R class,
      // and a mismatch stops compilation rather than failing at run time.
      id = R.id.llsubscribe;
      LinearLayout llsubscribe = ViewBindings.findChildViewById(rootView, id);
      if (llsubscribe == null) {
        break missingId;
      }

      // Found like any other child, so the scroll view sits somewhere below the LinearLayout root
      // and is not the top of the layout.
      id = R.id.nsv_root;
      NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
      if (nsvRoot == null) {
        break missingId;
      }

      id = R.id.riv_cache_loadding;
      RotatingImageView rivCacheLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivCacheLoadding == null) {
        break missingId;
      }

      id = R.id.riv_copy_log;
      RotatingImageView rivCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (rivCopyLog == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.tv_about;
      TextView tvAbout = ViewBindings.findChildViewById(rootView, id);
      if (tvAbout == null) {
        break missingId;
      }

      id = R.id.tv_account_title;
      TextView tvAccountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTitle == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tv_cache_clearing;
      TextView tvCacheClearing = ViewBindings.findChildViewById(rootView, id);
      if (tvCacheClearing == null) {
        break missingId;
      }

      id = R.id.tv_color_scheme;
      TextView tvColorScheme = ViewBindings.findChildViewById(rootView, id);
      if (tvColorScheme == null) {
        break missingId;
      }

      id = R.id.tv_copy_log;
      TextView tvCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLog == null) {
        break missingId;
      }

      id = R.id.tv_draft_box;
      TextView tvDraftBox = ViewBindings.findChildViewById(rootView, id);
      if (tvDraftBox == null) {
        break missingId;
      }

      id = R.id.tv_history_clearing;
      TextView tvHistoryClearing = ViewBindings.findChildViewById(rootView, id);
      if (tvHistoryClearing == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_operate;
      TextView tvOperate = ViewBindings.findChildViewById(rootView, id);
      if (tvOperate == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_subscribe_desc;
      TextView tvSubscribeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribeDesc == null) {
        break missingId;
      }

      id = R.id.tv_system;
      TextView tvSystem = ViewBindings.findChildViewById(rootView, id);
      if (tvSystem == null) {
        break missingId;
      }

      id = R.id.tv_system_language;
      TextView tvSystemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemLanguage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_copy_log;
      View vCopyLog = ViewBindings.findChildViewById(rootView, id);
      if (vCopyLog == null) {
        break missingId;
      }

      id = R.id.v_logan;
      View vLogan = ViewBindings.findChildViewById(rootView, id);
      if (vLogan == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every local below is known to be non-null,
      // which lets the constructor call go ahead without further checks.
      id = R.id.v_update_plan;
      View vUpdatePlan = ViewBindings.findChildViewById(rootView, id);
      if (vUpdatePlan == null) {
        break missingId;
      }

      // The cast to LinearLayout comes only after all lookups succeed, so a root of another
      // ViewGroup type that does contain every id throws ClassCastException here rather than the
      // missing-view error. The arguments are positional and must follow the constructor's
      // parameter list exactly.
      return new ActivitySettingBinding((LinearLayout) rootView, clTitle, ivAboutUs, ivAppVersion,
          ivBack, ivClearCache, ivClearHistory, ivColorScheme, ivContactUs, ivCopyLog, ivDraftBox,
          ivEdit, ivFiledChat, ivHeadPortrait, ivLogan, ivLogout, ivPrivacyPolicy, ivSubscribe,
          ivSystemLanguage, ivSystemPermission, ivUpdatePlan, ivUserAgreement, ivUserInfo, llAbout,
          llAboutUs, llAccount, llAppVersion, llClearCache, llClearHistory, llColorScheme,
          llContactUs, llCopyLog, llDraftBox, llFiledChat, llLogan, llLogout, llOperate,
          llPrivacyPolicy, llSystem, llSystemLanguage, llSystemPermission, llUpdatePlan,
          llUserAgreement, llUserInfo, llsubscribe, nsvRoot, rivCacheLoadding, rivCopyLog,
          rivHistoryLoadding, tvAbout, tvAccountTitle, tvAppVersion, tvCacheClearing, tvColorScheme,
          tvCopyLog, tvDraftBox, tvHistoryClearing, tvNickname, tvOperate, tvPhone,
          tvSubscribeDesc, tvSystem, tvSystemLanguage, tvTitle, vCopyLog, vLogan, vUpdatePlan);
    }
    // The id is turned into a name only on this failure path, so a successful bind never looks
    // anything up in Resources. getResourceName gives "package:type/entry". For example, a missing
    // cl_title is reported as "com.valmevio.notes:id/cl_title". If the id itself cannot be
    // resolved, Resources.NotFoundException is thrown here instead.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it, and
    // it propagates out of inflate to the caller. For example, if iv_back is absent but every view
    // checked before it was found, the message reads "Missing required view with ID:
    // com.valmevio.notes:id/iv_back".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
