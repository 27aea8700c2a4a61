/*
 * Gives typed access to the views of the fragment_record_category_select layout: a LinearLayout
 * root holding two ConstraintLayouts, an EditText, two image views, fourteen text views and three
 * plain views. Both inflate overloads end in bind, which looks up the twenty-two children by id
 * and passes them to the constructor in one call, or throws naming the first id it cannot find.
 * The fields are final and are set only by the constructor.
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

public final class FragmentRecordCategorySelectBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clMeeting;

  @NonNull
  public final ConstraintLayout clPersonal;

  @NonNull
  public final EditText etCallWord;

  @NonNull
  public final ImageView ivMeetingSelect;

  @NonNull
  public final ImageView ivPersonalSelect;

  @NonNull
  public final TextView tvComfirm;

  @NonNull
  public final TextView tvLinkExplain;

  @NonNull
  public final TextView tvMeetingKeypoint1;

  @NonNull
  public final TextView tvMeetingKeypoint2;

  @NonNull
  public final TextView tvMeetingKeypoint3;

  @NonNull
  public final TextView tvMeetingKeypoint4;

  @NonNull
  public final TextView tvMeetingTag;

  @NonNull
  public final TextView tvMeetingTitle;

  @NonNull
  public final TextView tvPersonalKeypoint1;

  @NonNull
  public final TextView tvPersonalKeypoint2;

  @NonNull
  public final TextView tvPersonalTag;

  @NonNull
  public final TextView tvPersonalTitle;

  @NonNull
  public final TextView tvSkip;

  @NonNull
  public final TextView tvTitle;

  /**
   * vMargin, vMeetingSelect and vPersonalSelect are typed as plain View, so bind accepts any view
   * class under those ids without a cast failure.
   */
  @NonNull
  public final View vMargin;

  @NonNull
  public final View vMeetingSelect;

  @NonNull
  public final View vPersonalSelect;

  /**
   * Assigns the twenty-two arguments by position. Because most are TextViews, swapping two such as
   * tvMeetingKeypoint1 and tvMeetingKeypoint2 still compiles but binds each to the other's field.
   */
  public FragmentRecordCategorySelectBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clMeeting, @NonNull ConstraintLayout clPersonal,
      @NonNull EditText etCallWord, @NonNull ImageView ivMeetingSelect,
      @NonNull ImageView ivPersonalSelect, @NonNull TextView tvComfirm,
      @NonNull TextView tvLinkExplain, @NonNull TextView tvMeetingKeypoint1,
      @NonNull TextView tvMeetingKeypoint2, @NonNull TextView tvMeetingKeypoint3,
      @NonNull TextView tvMeetingKeypoint4, @NonNull TextView tvMeetingTag,
      @NonNull TextView tvMeetingTitle, @NonNull TextView tvPersonalKeypoint1,
      @NonNull TextView tvPersonalKeypoint2, @NonNull TextView tvPersonalTag,
      @NonNull TextView tvPersonalTitle, @NonNull TextView tvSkip, @NonNull TextView tvTitle,
      @NonNull View vMargin, @NonNull View vMeetingSelect, @NonNull View vPersonalSelect) {
    this.rootView = rootView;
    this.clMeeting = clMeeting;
    this.clPersonal = clPersonal;
    this.etCallWord = etCallWord;
    this.ivMeetingSelect = ivMeetingSelect;
    this.ivPersonalSelect = ivPersonalSelect;
    this.tvComfirm = tvComfirm;
    this.tvLinkExplain = tvLinkExplain;
    this.tvMeetingKeypoint1 = tvMeetingKeypoint1;
    this.tvMeetingKeypoint2 = tvMeetingKeypoint2;
    this.tvMeetingKeypoint3 = tvMeetingKeypoint3;
    this.tvMeetingKeypoint4 = tvMeetingKeypoint4;
    this.tvMeetingTag = tvMeetingTag;
    this.tvMeetingTitle = tvMeetingTitle;
    this.tvPersonalKeypoint1 = tvPersonalKeypoint1;
    this.tvPersonalKeypoint2 = tvPersonalKeypoint2;
    this.tvPersonalTag = tvPersonalTag;
    this.tvPersonalTitle = tvPersonalTitle;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
    this.vMargin = vMargin;
    this.vMeetingSelect = vMeetingSelect;
    this.vPersonalSelect = vPersonalSelect;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecordCategorySelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and receives no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecordCategorySelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false to the inflater, and a non-null parent only provides layout
    // params. Adding to the parent is done manually below, so a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_record_category_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the optional addView, so a missing view throws after the root has
    // already been added.
    return bind(root);
  }

  @NonNull
  public static FragmentRecordCategorySelectBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups go in a fixed order from cl_meeting to v_personal_select, and the first null breaks
    // out with id still naming that view. If tv_skip and v_margin are both absent, only tv_skip is
    // reported.
    missingId: {
      id = R.id.cl_meeting;
      ConstraintLayout clMeeting = ViewBindings.findChildViewById(rootView, id);
      if (clMeeting == null) {
        break missingId;
      }

      id = R.id.cl_personal;
      ConstraintLayout clPersonal = ViewBindings.findChildViewById(rootView, id);
      if (clPersonal == null) {
        break missingId;
      }

      id = R.id.et_call_word;
      // The generic lookup casts on assignment, so a view with this id that is not an EditText
      // throws ClassCastException rather than the missing-view error.
      EditText etCallWord = ViewBindings.findChildViewById(rootView, id);
      if (etCallWord == null) {
        break missingId;
      }

      id = R.id.iv_meeting_select;
      ImageView ivMeetingSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivMeetingSelect == null) {
        break missingId;
      }

      id = R.id.iv_personal_select;
      ImageView ivPersonalSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivPersonalSelect == null) {
        break missingId;
      }

      id = R.id.tv_comfirm;
      TextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvComfirm == null) {
        break missingId;
      }

      id = R.id.tv_link_explain;
      TextView tvLinkExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkExplain == null) {
        break missingId;
      }

      id = R.id.tv_meeting_keypoint1;
      TextView tvMeetingKeypoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingKeypoint1 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_keypoint2;
      TextView tvMeetingKeypoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingKeypoint2 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_keypoint3;
      TextView tvMeetingKeypoint3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingKeypoint3 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_keypoint4;
      TextView tvMeetingKeypoint4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingKeypoint4 == null) {
        break missingId;
      }

      id = R.id.tv_meeting_tag;
      TextView tvMeetingTag = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTag == null) {
        break missingId;
      }

      id = R.id.tv_meeting_title;
      TextView tvMeetingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMeetingTitle == null) {
        break missingId;
      }

      id = R.id.tv_personal_keypoint1;
      TextView tvPersonalKeypoint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalKeypoint1 == null) {
        break missingId;
      }

      id = R.id.tv_personal_keypoint2;
      TextView tvPersonalKeypoint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalKeypoint2 == null) {
        break missingId;
      }

      id = R.id.tv_personal_tag;
      TextView tvPersonalTag = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTag == null) {
        break missingId;
      }

      id = R.id.tv_personal_title;
      TextView tvPersonalTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPersonalTitle == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }

      // This lookup uses the resource id tvTitle rather than a snake-case name like the other
      // lookups, so the layout has to declare that exact id.
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_margin;
      // Declared as View, so any view class found under v_margin passes; only its absence fails.
      View vMargin = ViewBindings.findChildViewById(rootView, id);
      if (vMargin == null) {
        break missingId;
      }

      id = R.id.v_meeting_select;
      View vMeetingSelect = ViewBindings.findChildViewById(rootView, id);
      if (vMeetingSelect == null) {
        break missingId;
      }

      id = R.id.v_personal_select;
      View vPersonalSelect = ViewBindings.findChildViewById(rootView, id);
      if (vPersonalSelect == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException when the given view is some
      // other class, even with all children present.
      return new FragmentRecordCategorySelectBinding((LinearLayout) rootView, clMeeting, clPersonal,
          etCallWord, ivMeetingSelect, ivPersonalSelect, tvComfirm, tvLinkExplain,
          tvMeetingKeypoint1, tvMeetingKeypoint2, tvMeetingKeypoint3, tvMeetingKeypoint4,
          tvMeetingTag, tvMeetingTitle, tvPersonalKeypoint1, tvPersonalKeypoint2, tvPersonalTag,
          tvPersonalTitle, tvSkip, tvTitle, vMargin, vMeetingSelect, vPersonalSelect);
    }
    // Only reached through a break; getResourceName expands the int id to its "package:id/name"
    // form, for example one ending in id/tv_skip when that view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown explicitly so the failure names the missing view instead of showing up later as a
    // bare null dereference.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
