/*
 * Binds the views of the activity_user_info_v2 layout, rooted in a ConstraintLayout, into
 * twenty-five typed view fields plus the root. inflate builds the layout and hands its root to
 * bind. bind walks twenty-five ids in a fixed order and stops at the first one with no view,
 * throwing a NullPointerException that names it. The constructor runs only when every id resolves,
 * and each field is final and assigned once there.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

public final class UserInfoBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * etNickname is the only EditText. bind's assignment casts the et_nickname view to EditText, so
   * a view of another class there throws ClassCastException.
   */
  @NonNull
  public final EditText etNickname;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivEditHeadPortrait;

  @NonNull
  public final ImageView ivHeadPortrait;

  /**
   * ivNickname, ivPhone and ivSave are typed as TextView. The views under iv_nickname, iv_phone
   * and iv_save must therefore be TextViews or subclasses for bind's casts to pass.
   */
  @NonNull
  public final TextView ivNickname;

  @NonNull
  public final TextView ivPhone;

  @NonNull
  public final TextView ivSave;

  /**
   * The eight LinearLayout fields are fetched consecutively by bind, after iv_save and before
   * tv_ai_feature.
   */
  @NonNull
  public final LinearLayout llAiFeature;

  @NonNull
  public final LinearLayout llAiLanguage;

  @NonNull
  public final LinearLayout llBaseInfo;

  @NonNull
  public final LinearLayout llGenerateLength;

  @NonNull
  public final LinearLayout llJob;

  @NonNull
  public final LinearLayout llNickname;

  @NonNull
  public final LinearLayout llPersonalInformation;

  @NonNull
  public final LinearLayout llPhone;

  @NonNull
  public final TextView tvAiFeature;

  @NonNull
  public final TextView tvAiLanguage;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCancelAccout;

  @NonNull
  public final TextView tvGenerateLength;

  @NonNull
  public final TextView tvJob;

  @NonNull
  public final TextView tvPersonalInformationTitle;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters are positional and follow the field order and bind's lookup order. Many of them
   * share the TextView or LinearLayout type, so passing two in swapped order still compiles but
   * puts views in the wrong fields.
   */
  public UserInfoBinding2(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull EditText etNickname, @NonNull ImageView ivBack,
      @NonNull ImageView ivEditHeadPortrait, @NonNull ImageView ivHeadPortrait,
      @NonNull TextView ivNickname, @NonNull TextView ivPhone, @NonNull TextView ivSave,
      @NonNull LinearLayout llAiFeature, @NonNull LinearLayout llAiLanguage,
      @NonNull LinearLayout llBaseInfo, @NonNull LinearLayout llGenerateLength,
      @NonNull LinearLayout llJob, @NonNull LinearLayout llNickname,
      @NonNull LinearLayout llPersonalInformation, @NonNull LinearLayout llPhone,
      @NonNull TextView tvAiFeature, @NonNull TextView tvAiLanguage, @NonNull TextView tvBack,
      @NonNull TextView tvCancelAccout, @NonNull TextView tvGenerateLength,
      @NonNull TextView tvJob, @NonNull TextView tvPersonalInformationTitle,
      @NonNull TextView tvPhone, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etNickname = etNickname;
    this.ivBack = ivBack;
    this.ivEditHeadPortrait = ivEditHeadPortrait;
    this.ivHeadPortrait = ivHeadPortrait;
    this.ivNickname = ivNickname;
    this.ivPhone = ivPhone;
    this.ivSave = ivSave;
    this.llAiFeature = llAiFeature;
    this.llAiLanguage = llAiLanguage;
    this.llBaseInfo = llBaseInfo;
    this.llGenerateLength = llGenerateLength;
    this.llJob = llJob;
    this.llNickname = llNickname;
    this.llPersonalInformation = llPersonalInformation;
    this.llPhone = llPhone;
    this.tvAiFeature = tvAiFeature;
    this.tvAiLanguage = tvAiLanguage;
    this.tvBack = tvBack;
    this.tvCancelAccout = tvCancelAccout;
    this.tvGenerateLength = tvGenerateLength;
    this.tvJob = tvJob;
    this.tvPersonalInformationTitle = tvPersonalInformationTitle;
    this.tvPhone = tvPhone;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout that bind received and cast, the top of this layout's tree.
    return rootView;
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Yields a binding whose root is not attached to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserInfoBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root, which bind needs to
    // cast to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_user_info_v2, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding2 bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the exception can name the missing view.
    int id;
    // Lookups follow alphabetical id order, so the view reported as missing is the alphabetically
    // first absent id. For example, if every id up to ll_job resolves but ll_nickname does not,
    // the block is left there and id holds ll_nickname even if later ids are also missing.
    missingId: {
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_nickname;
      EditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_edit_head_portrait;
      ImageView ivEditHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivEditHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_head_portrait;
      ImageView ivHeadPortrait = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPortrait == null) {
        break missingId;
      }

      id = R.id.iv_nickname;
      TextView ivNickname = ViewBindings.findChildViewById(rootView, id);
      if (ivNickname == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      TextView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.ll_ai_feature;
      LinearLayout llAiFeature = ViewBindings.findChildViewById(rootView, id);
      if (llAiFeature == null) {
        break missingId;
      }

      id = R.id.ll_ai_language;
      LinearLayout llAiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llAiLanguage == null) {
        break missingId;
      }

      id = R.id.ll_base_info;
      LinearLayout llBaseInfo = ViewBindings.findChildViewById(rootView, id);
      if (llBaseInfo == null) {
        break missingId;
      }

      id = R.id.ll_generate_length;
      LinearLayout llGenerateLength = ViewBindings.findChildViewById(rootView, id);
      if (llGenerateLength == null) {
        break missingId;
      }

      id = R.id.ll_job;
      LinearLayout llJob = ViewBindings.findChildViewById(rootView, id);
      if (llJob == null) {
        break missingId;
      }

      id = R.id.ll_nickname;
      LinearLayout llNickname = ViewBindings.findChildViewById(rootView, id);
      if (llNickname == null) {
        break missingId;
      }

      id = R.id.ll_personal_information;
      LinearLayout llPersonalInformation = ViewBindings.findChildViewById(rootView, id);
      if (llPersonalInformation == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayout llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      // The tv_ lookups start here. By now all sixteen cl_, et_, iv_ and ll_ views have been
      // found.
      id = R.id.tv_ai_feature;
      TextView tvAiFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvAiFeature == null) {
        break missingId;
      }

      id = R.id.tv_ai_language;
      TextView tvAiLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvAiLanguage == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_cancel_accout;
      TextView tvCancelAccout = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccout == null) {
        break missingId;
      }

      id = R.id.tv_generate_length;
      TextView tvGenerateLength = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateLength == null) {
        break missingId;
      }

      id = R.id.tv_job;
      TextView tvJob = ViewBindings.findChildViewById(rootView, id);
      if (tvJob == null) {
        break missingId;
      }

      id = R.id.tv_personal_information_title;
      TextView tvPersonalInformationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalInformationTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // Last lookup: the constructor is reached only if tv_title also resolves.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // All twenty-five locals are non-null here. The argument order must match the constructor's
      // parameter order, because the compiler cannot tell apart views of the same type.
      return new UserInfoBinding2((ConstraintLayout) rootView, clTitle, etNickname, ivBack,
          ivEditHeadPortrait, ivHeadPortrait, ivNickname, ivPhone, ivSave, llAiFeature, llAiLanguage,
          llBaseInfo, llGenerateLength, llJob, llNickname, llPersonalInformation, llPhone,
          tvAiFeature, tvAiLanguage, tvBack, tvCancelAccout, tvGenerateLength, tvJob,
          tvPersonalInformationTitle, tvPhone, tvTitle);
    }
    // id still holds the id whose lookup returned null, and getResourceName gives its full
    // resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
