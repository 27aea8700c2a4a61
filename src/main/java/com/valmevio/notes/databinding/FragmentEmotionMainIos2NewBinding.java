/*
 * Binds the views of the fragment_emotion_main_ios2_new layout to typed, final fields, so callers
 * can reach them without doing their own lookups. Both inflate overloads build the view tree from
 * that layout and hand its root to bind. bind searches for twenty-three required children in a
 * fixed order and stops at the first one that is absent. If all are found, it passes the root and
 * every child to the private constructor. The root LinearLayout is stored twice, as the value of
 * getRoot() and as the clBottombar field, and no field changes after construction.
 */
package com.valmevio.notes.databinding;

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
import androidx.recyclerview.widget.RecyclerView;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordButton;
import com.valmevio.notes.weiget.RotatingImageView;
import com.valmevio.notes.weiget.WaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentEmotionMainIos2NewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot(); it is the same object as clBottombar, because bind passes the
   * root for both.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout clBottombar;

  @NonNull
  public final ConstraintLayout clEditBar;

  @NonNull
  public final EditText etInput;

  @NonNull
  public final ImageView ivEditBarClose;

  @NonNull
  public final ImageView ivEditBarEdit;

  @NonNull
  public final ImageView ivExpand;

  @NonNull
  public final ImageView ivTalk;

  @NonNull
  public final ImageView ivToolsSelectIcon;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final LinearLayout llToolsSelect;

  /**
   * Typed as the app's RotatingImageView, so bind fails with ClassCastException if the layout puts
   * a view of another class under riv_talk_loadding.
   */
  @NonNull
  public final RotatingImageView rivTalkLoadding;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvHint;

  @NonNull
  public final TextView tvAiHint;

  @NonNull
  public final TextView tvEditBar;

  @NonNull
  public final TextView tvInput;

  @NonNull
  public final TextView tvTools;

  @NonNull
  public final TextView tvToolsSelect;

  /**
   * Held as an ImageView here, while IncludeChatBottomBar2Binding holds tv_upload as a TextView;
   * code shared between the two cannot treat this field as one type.
   */
  @NonNull
  public final ImageView tvUpload;

  @NonNull
  public final ImageView tvVoiceTalk;

  @NonNull
  public final TextView tvWaveHint;

  @NonNull
  public final RecordButton vSpeak;

  @NonNull
  public final View vToolsLine;

  @NonNull
  public final WaveView waveView;

  /**
   * Private, so bind is the only way to create an instance; it stores each argument as given and
   * checks nothing, relying on bind to have rejected missing views.
   */
  private FragmentEmotionMainIos2NewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottombar, @NonNull ConstraintLayout clEditBar,
      @NonNull EditText etInput, @NonNull ImageView ivEditBarClose,
      @NonNull ImageView ivEditBarEdit, @NonNull ImageView ivExpand, @NonNull ImageView ivTalk,
      @NonNull ImageView ivToolsSelectIcon, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llToolsSelect, @NonNull RotatingImageView rivTalkLoadding,
      @NonNull RecyclerView rvFile, @NonNull RecyclerView rvHint, @NonNull TextView tvAiHint,
      @NonNull TextView tvEditBar, @NonNull TextView tvInput, @NonNull TextView tvTools,
      @NonNull TextView tvToolsSelect, @NonNull ImageView tvUpload, @NonNull ImageView tvVoiceTalk,
      @NonNull TextView tvWaveHint, @NonNull RecordButton vSpeak, @NonNull View vToolsLine,
      @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.clBottombar = clBottombar;
    this.clEditBar = clEditBar;
    this.etInput = etInput;
    this.ivEditBarClose = ivEditBarClose;
    this.ivEditBarEdit = ivEditBarEdit;
    this.ivExpand = ivExpand;
    this.ivTalk = ivTalk;
    this.ivToolsSelectIcon = ivToolsSelectIcon;
    this.ivVoice = ivVoice;
    this.llToolsSelect = llToolsSelect;
    this.rivTalkLoadding = rivTalkLoadding;
    this.rvFile = rvFile;
    this.rvHint = rvHint;
    this.tvAiHint = tvAiHint;
    this.tvEditBar = tvEditBar;
    this.tvInput = tvInput;
    this.tvTools = tvTools;
    this.tvToolsSelect = tvToolsSelect;
    this.tvUpload = tvUpload;
    this.tvVoiceTalk = tvVoiceTalk;
    this.tvWaveHint = tvWaveHint;
    this.vSpeak = vSpeak;
    this.vToolsLine = vToolsLine;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmotionMainIos2NewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes that depend on a parent have none to be
    // resolved against, and the view is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmotionMainIos2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout attributes become LayoutParams for that parent, but
    // the inflater is never asked to attach: attaching would make it return parent instead of the
    // layout root that bind must receive.
    View root = inflater.inflate(R.layout.fragment_emotion_main_ios2_new, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmotionMainIos2NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // Each lookup assigns id before searching, so after a break id names the view that was
    // missing; views later in the order are not searched.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once; this same reference later fills clBottombar.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.cl_edit_bar;
      // findChildViewById searches the views below rootView and returns null when none has the id;
      // the result is cast to ConstraintLayout on assignment.
      ConstraintLayout clEditBar = ViewBindings.findChildViewById(rootView, id);
      if (clEditBar == null) {
        break missingId;
      }

      id = R.id.et_input;
      EditText etInput = ViewBindings.findChildViewById(rootView, id);
      if (etInput == null) {
        break missingId;
      }

      id = R.id.iv_edit_bar_close;
      ImageView ivEditBarClose = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBarClose == null) {
        break missingId;
      }

      id = R.id.iv_edit_bar_edit;
      ImageView ivEditBarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEditBarEdit == null) {
        break missingId;
      }

      id = R.id.iv_expand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_talk;
      ImageView ivTalk = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk == null) {
        break missingId;
      }

      id = R.id.iv_tools_select_icon;
      ImageView ivToolsSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivToolsSelectIcon == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.ll_tools_select;
      LinearLayout llToolsSelect = ViewBindings.findChildViewById(rootView, id);
      if (llToolsSelect == null) {
        break missingId;
      }

      id = R.id.riv_talk_loadding;
      RotatingImageView rivTalkLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivTalkLoadding == null) {
        break missingId;
      }

      id = R.id.rv_file;
      RecyclerView rvFile = ViewBindings.findChildViewById(rootView, id);
      if (rvFile == null) {
        break missingId;
      }

      id = R.id.rv_hint;
      RecyclerView rvHint = ViewBindings.findChildViewById(rootView, id);
      if (rvHint == null) {
        break missingId;
      }

      id = R.id.tv_ai_hint;
      TextView tvAiHint = ViewBindings.findChildViewById(rootView, id);
      if (tvAiHint == null) {
        break missingId;
      }

      id = R.id.tv_edit_bar;
      TextView tvEditBar = ViewBindings.findChildViewById(rootView, id);
      if (tvEditBar == null) {
        break missingId;
      }

      id = R.id.tv_input;
      TextView tvInput = ViewBindings.findChildViewById(rootView, id);
      if (tvInput == null) {
        break missingId;
      }

      id = R.id.tv_tools;
      TextView tvTools = ViewBindings.findChildViewById(rootView, id);
      if (tvTools == null) {
        break missingId;
      }

      id = R.id.tv_tools_select;
      TextView tvToolsSelect = ViewBindings.findChildViewById(rootView, id);
      if (tvToolsSelect == null) {
        break missingId;
      }

      id = R.id.tv_upload;
      // tv_upload is read as an ImageView; a view of another class at that id fails the assignment
      // cast rather than returning null.
      ImageView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_voice_talk;
      ImageView tvVoiceTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTalk == null) {
        break missingId;
      }

      id = R.id.tv_wave_hint;
      TextView tvWaveHint = ViewBindings.findChildViewById(rootView, id);
      if (tvWaveHint == null) {
        break missingId;
      }

      id = R.id.v_speak;
      RecordButton vSpeak = ViewBindings.findChildViewById(rootView, id);
      if (vSpeak == null) {
        break missingId;
      }

      id = R.id.v_tools_line;
      View vToolsLine = ViewBindings.findChildViewById(rootView, id);
      if (vToolsLine == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // rootView is cast again for the root argument and rootView_ goes in as clBottombar, so both
      // fields point to one view.
      return new FragmentEmotionMainIos2NewBinding((LinearLayout) rootView, rootView_, clEditBar,
          etInput, ivEditBarClose, ivEditBarEdit, ivExpand, ivTalk, ivToolsSelectIcon, ivVoice,
          llToolsSelect, rivTalkLoadding, rvFile, rvHint, tvAiHint, tvEditBar, tvInput, tvTools,
          tvToolsSelect, tvUpload, tvVoiceTalk, tvWaveHint, vSpeak, vToolsLine, waveView);
    }
    // Reached only through a break. getResourceName turns the int id into its full
    // package:type/entry name, so the message names the missing view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers are not forced to handle it; it is thrown when
    // the layout lacks a view this class requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
