/*
 * Binds the include_chat_bottom_bar2 layout, made of a LinearLayout root and eighteen required
 * child views, to typed final fields. inflate builds the tree from the layout and passes its root
 * to bind. bind casts the root, then looks up each child in a fixed order, and on the first
 * missing one reports it by resource name. If all are found, bind constructs the binding. The root
 * is stored twice, as rootView and clBottombar.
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
import com.valmevio.notes.weiget.UploadFileView;
import com.valmevio.notes.weiget.WaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IncludeChatBottomBar2Binding implements ViewBinding {
  /**
   * Same object as clBottombar; bind supplies the root for both.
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
  public final ImageView ivTalk2;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RecyclerView rvFile;

  @NonNull
  public final RecyclerView rvHint;

  @NonNull
  public final TextView tvDeepThink;

  @NonNull
  public final TextView tvEditBar;

  @NonNull
  public final TextView tvInput;

  /**
   * Held as a TextView here, whereas FragmentEmotionMainIos2NewBinding holds tv_upload as an
   * ImageView, so code shared between the two cannot treat this field as one type.
   */
  @NonNull
  public final TextView tvUpload;

  @NonNull
  public final TextView tvVoiceTalk;

  /**
   * Typed as the app's UploadFileView; bind's assignment casts the found view to it, so a
   * different class at ufv_file throws ClassCastException.
   */
  @NonNull
  public final UploadFileView ufvFile;

  @NonNull
  public final RecordButton vSpeak;

  @NonNull
  public final WaveView waveView;

  /**
   * Private; bind is its only caller, and bind passes the root twice, first as rootView and then
   * as clBottombar.
   */
  private IncludeChatBottomBar2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottombar, @NonNull ConstraintLayout clEditBar,
      @NonNull EditText etInput, @NonNull ImageView ivEditBarClose,
      @NonNull ImageView ivEditBarEdit, @NonNull ImageView ivExpand, @NonNull ImageView ivTalk,
      @NonNull ImageView ivTalk2, @NonNull ImageView ivVoice, @NonNull RecyclerView rvFile,
      @NonNull RecyclerView rvHint, @NonNull TextView tvDeepThink, @NonNull TextView tvEditBar,
      @NonNull TextView tvInput, @NonNull TextView tvUpload, @NonNull TextView tvVoiceTalk,
      @NonNull UploadFileView ufvFile, @NonNull RecordButton vSpeak, @NonNull WaveView waveView) {
    this.rootView = rootView;
    this.clBottombar = clBottombar;
    this.clEditBar = clEditBar;
    this.etInput = etInput;
    this.ivEditBarClose = ivEditBarClose;
    this.ivEditBarEdit = ivEditBarEdit;
    this.ivExpand = ivExpand;
    this.ivTalk = ivTalk;
    this.ivTalk2 = ivTalk2;
    this.ivVoice = ivVoice;
    this.rvFile = rvFile;
    this.rvHint = rvHint;
    this.tvDeepThink = tvDeepThink;
    this.tvEditBar = tvEditBar;
    this.tvInput = tvInput;
    this.tvUpload = tvUpload;
    this.tvVoiceTalk = tvVoiceTalk;
    this.ufvFile = ufvFile;
    this.vSpeak = vSpeak;
    this.waveView = waveView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeChatBottomBar2Binding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for no parent and no attach; the root's parent-dependent layout attributes then
    // have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeChatBottomBar2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root rather than parent;
    // attaching happens in the next step, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.include_chat_bottom_bar2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeChatBottomBar2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is not found.
    int id;
    // id is set before every search, so after a break it holds the id of the first view found
    // missing; views later in the order are not looked at.
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.cl_edit_bar;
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

      id = R.id.iv_talk2;
      // iv_talk2 is a separate id from iv_talk; both must be present for bind to succeed.
      ImageView ivTalk2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTalk2 == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = ViewBindings.findChildViewById(rootView, id);
      if (ivVoice == null) {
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

      id = R.id.tv_deep_think;
      TextView tvDeepThink = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepThink == null) {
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

      id = R.id.tv_upload;
      TextView tvUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvUpload == null) {
        break missingId;
      }

      id = R.id.tv_voice_talk;
      TextView tvVoiceTalk = ViewBindings.findChildViewById(rootView, id);
      if (tvVoiceTalk == null) {
        break missingId;
      }

      id = R.id.ufv_file;
      // findChildViewById returns null if no view below the root has this id; a view of another
      // class fails the assignment cast instead.
      UploadFileView ufvFile = ViewBindings.findChildViewById(rootView, id);
      if (ufvFile == null) {
        break missingId;
      }

      id = R.id.v_speak;
      RecordButton vSpeak = ViewBindings.findChildViewById(rootView, id);
      if (vSpeak == null) {
        break missingId;
      }

      id = R.id.wave_view;
      WaveView waveView = ViewBindings.findChildViewById(rootView, id);
      if (waveView == null) {
        break missingId;
      }

      // Arguments follow the constructor's order; many share a type, so swapping two of the same
      // type would still compile but fill the wrong fields.
      return new IncludeChatBottomBar2Binding((LinearLayout) rootView, rootView_, clEditBar, etInput,
          ivEditBarClose, ivEditBarEdit, ivExpand, ivTalk, ivTalk2, ivVoice, rvFile, rvHint,
          tvDeepThink, tvEditBar, tvInput, tvUpload, tvVoiceTalk, ufvFile, vSpeak, waveView);
    }
    // Reached only through a break; getResourceName gives the package:type/entry name, so the
    // exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
