/*
 * Holds typed references to the views of the activity_setting layout, so callers reach them as
 * fields instead of searching by ID. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required ID under the root in a fixed order and throws at the first one it
 * cannot find. If every lookup succeeds, it builds the object through the constructor, whose
 * public final fields never change afterwards. getRoot hands back the root LinearLayout that the
 * rest of the views hang under.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;

/**
 * 设置页面绑定
 */
public final class ActivitySettingBinding implements ViewBinding {
    /**
     * The layout's root, stored after bind casts the view passed to it to LinearLayout. getRoot
     * returns this same instance, and every other field holds a view found under it by ID.
     */
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clPersonalLetter;

    @NonNull
    public final ConstraintLayout clTitle;

    @NonNull
    public final ConstraintLayout clVip;

    /**
     * Its ID, icon_vip, uses a different prefix from the other ImageView IDs, but bind looks it up
     * and checks it in exactly the same way.
     */
    @NonNull
    public final ImageView iconVip;

    @NonNull
    public final ImageView ivAboutUs;

    @NonNull
    public final ImageView ivAppVersion;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivBracelet;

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
    public final ImageView ivLabelPro;

    @NonNull
    public final ImageView ivLogan;

    @NonNull
    public final ImageView ivLogout;

    @NonNull
    public final ImageView ivPersonalLetter;

    @NonNull
    public final ImageView ivPrivacyPolicy;

    @NonNull
    public final ImageView ivProArrow;

    @NonNull
    public final ImageView ivPushToken;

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
    public final ImageView ivUserFeedback;

    @NonNull
    public final ImageView ivUserInfo;

    @NonNull
    public final ImageView ivUserShuoming;

    @NonNull
    public final ImageView ivVipTishi;

    @NonNull
    public final ImageView ivWordBank;

    /**
     * The LinearLayout fields start here. A lookup for one of them also succeeds for any subclass
     * of LinearLayout placed under the matching ID, because bind only needs the found view to be
     * assignable to the declared type.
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
    public final LinearLayout llBracelet;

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
    public final LinearLayout llHelperCenter;

    @NonNull
    public final LinearLayout llLogan;

    @NonNull
    public final LinearLayout llLogout;

    @NonNull
    public final LinearLayout llOperate;

    @NonNull
    public final LinearLayout llPrivacyPolicy;

    @NonNull
    public final LinearLayout llPushToken;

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
    public final LinearLayout llUserFeedback;

    @NonNull
    public final LinearLayout llUserInfo;

    @NonNull
    public final LinearLayout llUserShuoming;

    @NonNull
    public final LinearLayout llWordBank;

    /**
     * Unlike its neighbours, this name has no capital letter after ll, because it mirrors the ID
     * R.id.llsubscribe that bind looks up for it.
     */
    @NonNull
    public final LinearLayout llsubscribe;

    /**
     * A NestedScrollView found by its own ID beneath the root. It is a separate view from
     * rootView, which is the LinearLayout that getRoot returns.
     */
    @NonNull
    public final NestedScrollView nsvRoot;

    /**
     * Typed as the app's RotatingImageView rather than ImageView, so the layout must declare that
     * class under riv_cache_loadding. A view of an unrelated class under that ID makes the
     * assignment in bind throw ClassCastException instead of taking the missing-ID path.
     */
    @NonNull
    public final RotatingImageView rivCacheLoadding;

    @NonNull
    public final RotatingImageView rivCopyLog;

    @NonNull
    public final RotatingImageView rivHistoryLoadding;

    /**
     * The TextView fields start here. Any TextView subclass under one of these IDs also satisfies
     * the lookup.
     */
    @NonNull
    public final TextView tvAbout;

    @NonNull
    public final TextView tvAccountTitle;

    @NonNull
    public final TextView tvAppVersion;

    @NonNull
    public final TextView tvBracelet;

    @NonNull
    public final TextView tvCacheClearing;

    @NonNull
    public final TextView tvColorScheme;

    @NonNull
    public final TextView tvCopyLog;

    @NonNull
    public final TextView tvDraftBox;

    @NonNull
    public final TextView tvHelperCenter;

    @NonNull
    public final TextView tvHistoryClearing;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvOperate;

    @NonNull
    public final TextView tvPhone;

    @NonNull
    public final TextView tvPushToken;

    @NonNull
    public final TextView tvRecordDuration;

    @NonNull
    public final TextView tvSubscribeDesc;

    @NonNull
    public final TextView tvSystem;

    @NonNull
    public final TextView tvSystemLanguage;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvVip;

    /**
     * The v-prefixed fields are typed only as View. bind therefore accepts any view class under
     * these IDs, and callers get no widget-specific methods from them without a cast.
     */
    @NonNull
    public final View vBracelet;

    @NonNull
    public final View vCopyLog;

    @NonNull
    public final View vLogan;

    @NonNull
    public final View vPersonalLetterUnread;

    @NonNull
    public final View vPushToken;

    @NonNull
    public final View vUpdatePlan;

    /**
     * Stores each argument in the field of the same name and does nothing else: no lookup, no null
     * check and no copy. The non-null guarantee comes from bind, which calls this only after every
     * lookup has succeeded. The argument order must match the order bind passes them in. Many
     * neighbouring parameters share a type, so a swap would still compile and would quietly bind
     * the wrong view to a field.
     */
    public ActivitySettingBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clPersonalLetter, @NonNull ConstraintLayout clTitle,
            @NonNull ConstraintLayout clVip, @NonNull ImageView iconVip,
            @NonNull ImageView ivAboutUs, @NonNull ImageView ivAppVersion,
            @NonNull ImageView ivBack, @NonNull ImageView ivBracelet,
            @NonNull ImageView ivClearCache, @NonNull ImageView ivClearHistory,
            @NonNull ImageView ivColorScheme, @NonNull ImageView ivContactUs,
            @NonNull ImageView ivCopyLog, @NonNull ImageView ivDraftBox, @NonNull ImageView ivEdit,
            @NonNull ImageView ivFiledChat, @NonNull ImageView ivHeadPortrait,
            @NonNull ImageView ivLabelPro, @NonNull ImageView ivLogan, @NonNull ImageView ivLogout,
            @NonNull ImageView ivPersonalLetter, @NonNull ImageView ivPrivacyPolicy,
            @NonNull ImageView ivProArrow, @NonNull ImageView ivPushToken,
            @NonNull ImageView ivSubscribe, @NonNull ImageView ivSystemLanguage,
            @NonNull ImageView ivSystemPermission, @NonNull ImageView ivUpdatePlan,
            @NonNull ImageView ivUserAgreement, @NonNull ImageView ivUserFeedback,
            @NonNull ImageView ivUserInfo, @NonNull ImageView ivUserShuoming,
            @NonNull ImageView ivVipTishi, @NonNull ImageView ivWordBank,
            @NonNull LinearLayout llAbout, @NonNull LinearLayout llAboutUs,
            @NonNull LinearLayout llAccount, @NonNull LinearLayout llAppVersion,
            @NonNull LinearLayout llBracelet, @NonNull LinearLayout llClearCache,
            @NonNull LinearLayout llClearHistory, @NonNull LinearLayout llColorScheme,
            @NonNull LinearLayout llContactUs, @NonNull LinearLayout llCopyLog,
            @NonNull LinearLayout llDraftBox, @NonNull LinearLayout llFiledChat,
            @NonNull LinearLayout llHelperCenter, @NonNull LinearLayout llLogan,
            @NonNull LinearLayout llLogout, @NonNull LinearLayout llOperate,
            @NonNull LinearLayout llPrivacyPolicy, @NonNull LinearLayout llPushToken,
            @NonNull LinearLayout llSystem, @NonNull LinearLayout llSystemLanguage,
            @NonNull LinearLayout llSystemPermission, @NonNull LinearLayout llUpdatePlan,
            @NonNull LinearLayout llUserAgreement, @NonNull LinearLayout llUserFeedback,
            @NonNull LinearLayout llUserInfo, @NonNull LinearLayout llUserShuoming,
            @NonNull LinearLayout llWordBank, @NonNull LinearLayout llsubscribe,
            @NonNull NestedScrollView nsvRoot, @NonNull RotatingImageView rivCacheLoadding,
            @NonNull RotatingImageView rivCopyLog, @NonNull RotatingImageView rivHistoryLoadding,
            @NonNull TextView tvAbout, @NonNull TextView tvAccountTitle,
            @NonNull TextView tvAppVersion, @NonNull TextView tvBracelet,
            @NonNull TextView tvCacheClearing, @NonNull TextView tvColorScheme,
            @NonNull TextView tvCopyLog, @NonNull TextView tvDraftBox,
            @NonNull TextView tvHelperCenter, @NonNull TextView tvHistoryClearing,
            @NonNull TextView tvNickname, @NonNull TextView tvOperate, @NonNull TextView tvPhone,
            @NonNull TextView tvPushToken, @NonNull TextView tvRecordDuration,
            @NonNull TextView tvSubscribeDesc, @NonNull TextView tvSystem,
            @NonNull TextView tvSystemLanguage, @NonNull TextView tvTitle, @NonNull TextView tvVip,
            @NonNull View vBracelet, @NonNull View vCopyLog, @NonNull View vLogan,
            @NonNull View vPersonalLetterUnread, @NonNull View vPushToken,
            @NonNull View vUpdatePlan) {
        // Every field is final, so each must be assigned exactly once here. Adding a field without
        // an assignment fails to compile rather than leaving it null.
        this.rootView = rootView;
        this.clPersonalLetter = clPersonalLetter;
        this.clTitle = clTitle;
        this.clVip = clVip;
        this.iconVip = iconVip;
        this.ivAboutUs = ivAboutUs;
        this.ivAppVersion = ivAppVersion;
        this.ivBack = ivBack;
        this.ivBracelet = ivBracelet;
        this.ivClearCache = ivClearCache;
        this.ivClearHistory = ivClearHistory;
        this.ivColorScheme = ivColorScheme;
        this.ivContactUs = ivContactUs;
        this.ivCopyLog = ivCopyLog;
        this.ivDraftBox = ivDraftBox;
        this.ivEdit = ivEdit;
        this.ivFiledChat = ivFiledChat;
        this.ivHeadPortrait = ivHeadPortrait;
        this.ivLabelPro = ivLabelPro;
        this.ivLogan = ivLogan;
        this.ivLogout = ivLogout;
        this.ivPersonalLetter = ivPersonalLetter;
        this.ivPrivacyPolicy = ivPrivacyPolicy;
        this.ivProArrow = ivProArrow;
        this.ivPushToken = ivPushToken;
        this.ivSubscribe = ivSubscribe;
        this.ivSystemLanguage = ivSystemLanguage;
        this.ivSystemPermission = ivSystemPermission;
        this.ivUpdatePlan = ivUpdatePlan;
        this.ivUserAgreement = ivUserAgreement;
        this.ivUserFeedback = ivUserFeedback;
        this.ivUserInfo = ivUserInfo;
        this.ivUserShuoming = ivUserShuoming;
        this.ivVipTishi = ivVipTishi;
        this.ivWordBank = ivWordBank;
        this.llAbout = llAbout;
        this.llAboutUs = llAboutUs;
        this.llAccount = llAccount;
        this.llAppVersion = llAppVersion;
        this.llBracelet = llBracelet;
        this.llClearCache = llClearCache;
        this.llClearHistory = llClearHistory;
        this.llColorScheme = llColorScheme;
        this.llContactUs = llContactUs;
        this.llCopyLog = llCopyLog;
        this.llDraftBox = llDraftBox;
        this.llFiledChat = llFiledChat;
        this.llHelperCenter = llHelperCenter;
        this.llLogan = llLogan;
        this.llLogout = llLogout;
        this.llOperate = llOperate;
        this.llPrivacyPolicy = llPrivacyPolicy;
        this.llPushToken = llPushToken;
        this.llSystem = llSystem;
        this.llSystemLanguage = llSystemLanguage;
        this.llSystemPermission = llSystemPermission;
        this.llUpdatePlan = llUpdatePlan;
        this.llUserAgreement = llUserAgreement;
        this.llUserFeedback = llUserFeedback;
        this.llUserInfo = llUserInfo;
        this.llUserShuoming = llUserShuoming;
        this.llWordBank = llWordBank;
        this.llsubscribe = llsubscribe;
        this.nsvRoot = nsvRoot;
        this.rivCacheLoadding = rivCacheLoadding;
        this.rivCopyLog = rivCopyLog;
        this.rivHistoryLoadding = rivHistoryLoadding;
        this.tvAbout = tvAbout;
        this.tvAccountTitle = tvAccountTitle;
        this.tvAppVersion = tvAppVersion;
        this.tvBracelet = tvBracelet;
        this.tvCacheClearing = tvCacheClearing;
        this.tvColorScheme = tvColorScheme;
        this.tvCopyLog = tvCopyLog;
        this.tvDraftBox = tvDraftBox;
        this.tvHelperCenter = tvHelperCenter;
        this.tvHistoryClearing = tvHistoryClearing;
        this.tvNickname = tvNickname;
        this.tvOperate = tvOperate;
        this.tvPhone = tvPhone;
        this.tvPushToken = tvPushToken;
        this.tvRecordDuration = tvRecordDuration;
        this.tvSubscribeDesc = tvSubscribeDesc;
        this.tvSystem = tvSystem;
        this.tvSystemLanguage = tvSystemLanguage;
        this.tvTitle = tvTitle;
        this.tvVip = tvVip;
        this.vBracelet = vBracelet;
        this.vCopyLog = vCopyLog;
        this.vLogan = vLogan;
        this.vPersonalLetterUnread = vPersonalLetterUnread;
        this.vPushToken = vPushToken;
        this.vUpdatePlan = vUpdatePlan;
    }

    /**
     * Satisfies ViewBinding by returning the root given to bind. The covariant LinearLayout return
     * type lets callers use the root as a LinearLayout without a cast.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to inflate(inflater, null, false). With no parent, LayoutInflater does not create
     * layout params from the root element's layout attributes, so the returned root has none until
     * something adds it to a parent.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws
     * NullPointerException. Passing null is only valid together with false.
     */
    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, even when the caller asked to attach. When
        // LayoutInflater attaches, it returns the parent rather than the layout's root, and bind
        // needs the layout's own root. Passing parent here still lets the inflater create layout
        // params that suit the parent's type.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // attachToParent only decides whether root is added to parent; it does not change the view
        // handed to bind.
        if (attachToParent) {
            // Adding by hand after inflation has the same end result as attaching during
            // inflation, while root keeps pointing at the inflated LinearLayout. This happens
            // before bind, so if bind then throws for a missing ID, the view is left added to
            // parent.
            parent.addView(root);
        }
        // Both inflate overloads end here. Every binding therefore passes the same lookup checks,
        // whether it was inflated here or bound from an existing view.
        return bind(root);
    }

    /**
     * Requires rootView to be a LinearLayout that holds a view for every required ID. IDs are
     * checked in the order written, and each one is stored in id just before its lookup. For
     * example, if the layout lacks iv_back, the lookups from cl_personal_letter through
     * iv_app_version succeed, id becomes R.id.iv_back, and that lookup returns null. Control then
     * breaks out of missingId, and the exception names iv_back; the IDs after it are never
     * checked.
     */
    @NonNull
    public static ActivitySettingBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so it is still in scope after a break. At that point
        // it holds the ID whose lookup just failed.
        int id;
        // Every break missingId jumps past the return to the throwing code after the block. The
        // only normal way out of the block is the return at its end, so reaching the code after
        // the block always means a lookup returned null.
        missingId:
        {
            // Setting id before the lookup, not after it, is what lets the shared error message
            // name the failing view.
            id = R.id.cl_personal_letter;
            // ViewBindings.findChildViewById is generic in its return type, so the cast to
            // ConstraintLayout happens at this assignment. A view with this ID but an incompatible
            // class throws ClassCastException here, not the missing-ID exception.
            ConstraintLayout clPersonalLetter = ViewBindings.findChildViewById(rootView, id);
            // A null result means no view with this ID was found under rootView. Instead of
            // throwing on the spot, control leaves the block so that one throw site builds the
            // message for every ID.
            if (clPersonalLetter == null) {
                break missingId;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break missingId;
            }

            id = R.id.cl_vip;
            ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break missingId;
            }

            // Same check-and-break step as the others, despite the different ID prefix. A missing
            // icon_vip is reported by its own name.
            id = R.id.icon_vip;
            ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
            if (iconVip == null) {
                break missingId;
            }

            id = R.id.iv_about_us;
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

            id = R.id.iv_bracelet;
            ImageView ivBracelet = ViewBindings.findChildViewById(rootView, id);
            if (ivBracelet == null) {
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

            id = R.id.iv_label_pro;
            ImageView ivLabelPro = ViewBindings.findChildViewById(rootView, id);
            if (ivLabelPro == null) {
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

            id = R.id.iv_personal_letter;
            ImageView ivPersonalLetter = ViewBindings.findChildViewById(rootView, id);
            if (ivPersonalLetter == null) {
                break missingId;
            }

            id = R.id.iv_privacy_policy;
            ImageView ivPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
            if (ivPrivacyPolicy == null) {
                break missingId;
            }

            id = R.id.iv_pro_arrow;
            ImageView ivProArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivProArrow == null) {
                break missingId;
            }

            id = R.id.iv_push_token;
            ImageView ivPushToken = ViewBindings.findChildViewById(rootView, id);
            if (ivPushToken == null) {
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

            id = R.id.iv_user_feedback;
            ImageView ivUserFeedback = ViewBindings.findChildViewById(rootView, id);
            if (ivUserFeedback == null) {
                break missingId;
            }

            id = R.id.iv_user_info;
            ImageView ivUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivUserInfo == null) {
                break missingId;
            }

            id = R.id.iv_user_shuoming;
            ImageView ivUserShuoming = ViewBindings.findChildViewById(rootView, id);
            if (ivUserShuoming == null) {
                break missingId;
            }

            id = R.id.iv_vip_tishi;
            ImageView ivVipTishi = ViewBindings.findChildViewById(rootView, id);
            if (ivVipTishi == null) {
                break missingId;
            }

            id = R.id.iv_word_bank;
            ImageView ivWordBank = ViewBindings.findChildViewById(rootView, id);
            if (ivWordBank == null) {
                break missingId;
            }

            // The LinearLayout lookups begin here. When every view is present, their order has no
            // effect on the result. It only decides which ID gets reported when several are
            // missing: the first one in this sequence.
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

            id = R.id.ll_bracelet;
            LinearLayout llBracelet = ViewBindings.findChildViewById(rootView, id);
            if (llBracelet == null) {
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

            id = R.id.ll_helper_center;
            LinearLayout llHelperCenter = ViewBindings.findChildViewById(rootView, id);
            if (llHelperCenter == null) {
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

            id = R.id.ll_push_token;
            LinearLayout llPushToken = ViewBindings.findChildViewById(rootView, id);
            if (llPushToken == null) {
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

            id = R.id.ll_user_feedback;
            LinearLayout llUserFeedback = ViewBindings.findChildViewById(rootView, id);
            if (llUserFeedback == null) {
                break missingId;
            }

            id = R.id.ll_user_info;
            LinearLayout llUserInfo = ViewBindings.findChildViewById(rootView, id);
            if (llUserInfo == null) {
                break missingId;
            }

            id = R.id.ll_user_shuoming;
            LinearLayout llUserShuoming = ViewBindings.findChildViewById(rootView, id);
            if (llUserShuoming == null) {
                break missingId;
            }

            id = R.id.ll_word_bank;
            LinearLayout llWordBank = ViewBindings.findChildViewById(rootView, id);
            if (llWordBank == null) {
                break missingId;
            }

            // The ID is written without an underscore, so the lookup and the message use
            // R.id.llsubscribe exactly as it is spelled here.
            id = R.id.llsubscribe;
            LinearLayout llsubscribe = ViewBindings.findChildViewById(rootView, id);
            if (llsubscribe == null) {
                break missingId;
            }

            // nsv_root is looked up among the views under rootView. rootView itself is taken from
            // the parameter and is never looked up by ID.
            id = R.id.nsv_root;
            NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
            if (nsvRoot == null) {
                break missingId;
            }

            // These three lookups are the only ones typed as the app's RotatingImageView class, so
            // they can fail on the view's type as well as on a missing ID.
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

            // From here the lookups target TextView. Any TextView subclass found under these IDs
            // passes the cast.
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

            id = R.id.tv_bracelet;
            TextView tvBracelet = ViewBindings.findChildViewById(rootView, id);
            if (tvBracelet == null) {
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

            id = R.id.tv_helper_center;
            TextView tvHelperCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvHelperCenter == null) {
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

            id = R.id.tv_push_token;
            TextView tvPushToken = ViewBindings.findChildViewById(rootView, id);
            if (tvPushToken == null) {
                break missingId;
            }

            id = R.id.tv_record_duration;
            TextView tvRecordDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvRecordDuration == null) {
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

            id = R.id.tv_vip;
            TextView tvVip = ViewBindings.findChildViewById(rootView, id);
            if (tvVip == null) {
                break missingId;
            }

            // The last group needs only a View, so these lookups cannot fail on the view's type,
            // only on a missing ID.
            id = R.id.v_bracelet;
            View vBracelet = ViewBindings.findChildViewById(rootView, id);
            if (vBracelet == null) {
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

            id = R.id.v_personal_letter_unread;
            View vPersonalLetterUnread = ViewBindings.findChildViewById(rootView, id);
            if (vPersonalLetterUnread == null) {
                break missingId;
            }

            id = R.id.v_push_token;
            View vPushToken = ViewBindings.findChildViewById(rootView, id);
            if (vPushToken == null) {
                break missingId;
            }

            // The final required ID. Once it is found, every local above holds a non-null view,
            // and control falls through to the return.
            id = R.id.v_update_plan;
            View vUpdatePlan = ViewBindings.findChildViewById(rootView, id);
            if (vUpdatePlan == null) {
                break missingId;
            }

            // Casts rootView to LinearLayout only after all lookups have succeeded. A root of
            // another type is therefore searched first and only then throws ClassCastException.
            // The arguments must follow the constructor's parameter order exactly.
            return new ActivitySettingBinding((LinearLayout) rootView, clPersonalLetter, clTitle,
                    clVip, iconVip, ivAboutUs, ivAppVersion, ivBack, ivBracelet, ivClearCache,
                    ivClearHistory, ivColorScheme, ivContactUs, ivCopyLog, ivDraftBox, ivEdit,
                    ivFiledChat, ivHeadPortrait, ivLabelPro, ivLogan, ivLogout, ivPersonalLetter,
                    ivPrivacyPolicy, ivProArrow, ivPushToken, ivSubscribe, ivSystemLanguage,
                    ivSystemPermission, ivUpdatePlan, ivUserAgreement, ivUserFeedback, ivUserInfo,
                    ivUserShuoming, ivVipTishi, ivWordBank, llAbout, llAboutUs, llAccount,
                    llAppVersion, llBracelet, llClearCache, llClearHistory, llColorScheme,
                    llContactUs, llCopyLog, llDraftBox, llFiledChat, llHelperCenter, llLogan,
                    llLogout, llOperate, llPrivacyPolicy, llPushToken, llSystem, llSystemLanguage,
                    llSystemPermission, llUpdatePlan, llUserAgreement, llUserFeedback, llUserInfo,
                    llUserShuoming, llWordBank, llsubscribe, nsvRoot, rivCacheLoadding, rivCopyLog,
                    rivHistoryLoadding, tvAbout, tvAccountTitle, tvAppVersion, tvBracelet,
                    tvCacheClearing, tvColorScheme, tvCopyLog, tvDraftBox, tvHelperCenter,
                    tvHistoryClearing, tvNickname, tvOperate, tvPhone, tvPushToken, tvRecordDuration,
                    tvSubscribeDesc, tvSystem, tvSystemLanguage, tvTitle, tvVip, vBracelet,
                    vCopyLog, vLogan, vPersonalLetterUnread, vPushToken, vUpdatePlan);
        }
        // Reached only through a break, so id is the ID whose lookup returned null.
        // getResourceName turns it into the package:type/entry form, ending in id/iv_back in the
        // example above, so the message shows the layout entry rather than a raw integer.
        // getResourceName itself throws Resources.NotFoundException if rootView's resources do not
        // know the ID.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a binding is never returned with a missing view, which keeps the
        // @NonNull fields honest. Callers that go through either inflate overload receive this
        // same exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
