/*
 * Binds the fragment_emotion_main_ios2_new layout, whose root is a LinearLayout, to 25 public
 * final fields. Both inflate overloads lead into bind, which casts the root, looks up 23 children
 * by id in field-name order, and passes them to the constructor along with the root twice. In a
 * bound instance the root appears as both rootView and clBottombar, so changes through either
 * field affect the same view. Nothing else is stored, and a missing child makes bind throw before
 * any binding exists.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RecordButton;
import com.valmevio.notes.weiget.RotatingImageView;
import com.valmevio.notes.weiget.WaveView;

public final class FragmentEmotionMainIos2NewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the root itself, the same object as rootView when built by bind; it is not searched for
   * by id.
   */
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
   * This field and tvVoiceTalk are typed ImageView, so the views under tv_upload and tv_voice_talk
   * must be ImageViews or subclasses, or bind fails with ClassCastException.
   */
  @NonNull
  public final ImageView tvUpload;

  @NonNull
  public final ImageView tvVoiceTalk;

  @NonNull
  public final TextView tvWaveHint;

  @NonNull
  public final RecordButton vSpeak;

  /**
   * Typed as plain View, so any kind of view under v_tools_line satisfies bind; only View methods
   * are reachable without a cast.
   */
  @NonNull
  public final View vToolsLine;

  @NonNull
  public final WaveView waveView;

  public FragmentEmotionMainIos2NewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout clBottombar, @NonNull ConstraintLayout clEditBar,
      @NonNull EditText etInput, @NonNull ImageView ivEditBarClose,
      @NonNull ImageView ivEditBarEdit, @NonNull ImageView ivExpand, @NonNull ImageView ivTalk,
      @NonNull ImageView ivToolsSelectIcon, @NonNull ImageView ivVoice,
      @NonNull LinearLayout llToolsSelect, @NonNull RotatingImageView rivTalkLoadding,
      @NonNull RecyclerView rvFile, @NonNull RecyclerView rvHint, @NonNull TextView tvAiHint,
      @NonNull TextView tvEditBar, @NonNull TextView tvInput, @NonNull TextView tvTools,
      @NonNull TextView tvToolsSelect, @NonNull ImageView tvUpload,
      @NonNull ImageView tvVoiceTalk, @NonNull TextView tvWaveHint,
      @NonNull RecordButton vSpeak, @NonNull View vToolsLine, @NonNull WaveView waveView) {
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

  /**
   * Returns the LinearLayout root, which bind also stores as clBottombar.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmotionMainIos2NewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own; the root is added to parent only when attachToParent is
   * true, and that happens before bind, so a failed bind leaves the view already added.
   */
  @NonNull
  public static FragmentEmotionMainIos2NewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_emotion_main_ios2_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root cast comes first, so a root that is not a LinearLayout throws ClassCastException
   * before any lookup, while a missing child throws NullPointerException naming its id. A found
   * view of the wrong class also throws ClassCastException when it is assigned.
   */
  @NonNull
  public static FragmentEmotionMainIos2NewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With 23 lookups in sequence, the reported id is the earliest absent one in this order; for
    // example, if both iv_talk and wave_view are missing, the message names iv_talk and wave_view
    // is never checked.
    missingId: {
      // The cast root doubles as the clBottombar value, so it needs no lookup.
      LinearLayout rootView0 = (LinearLayout) rootView;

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

      // Passes the root twice: cast again as rootView, and as rootView0 for clBottombar.
      return new FragmentEmotionMainIos2NewBinding((LinearLayout) rootView, rootView0, clEditBar,
          etInput, ivEditBarClose, ivEditBarEdit, ivExpand, ivTalk, ivToolsSelectIcon, ivVoice,
          llToolsSelect, rivTalkLoadding, rvFile, rvHint, tvAiHint, tvEditBar, tvInput, tvTools,
          tvToolsSelect, tvUpload, tvVoiceTalk, tvWaveHint, vSpeak, vToolsLine, waveView);
    }
    // Gives a message like "Missing required view with ID: com.valmevio.notes:id/et_input".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; a full pass returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
