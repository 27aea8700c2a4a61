/*
 * Binds the views of the activity_chat_web layout, whose root is a DrawerLayout, to typed final
 * fields so callers can reach each view without repeated lookups. A caller either inflates the
 * layout through one of the inflate overloads or passes an already inflated root to bind. Both
 * paths end in bind, which looks up each required child, stops at the first one that is missing,
 * and otherwise passes all of them to the constructor. The instance holds nothing but these
 * references, and for a binding made by bind, getRoot and drawerLayout return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.LeftMenuView;
import com.valmevio.notes.weiget.ReadPlayView;
import com.valmevio.notes.weiget.RotatingImageView;
import com.valmevio.notes.weiget.VoiceChatTipsView;

public final class ActivityChatWebBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind stores the same DrawerLayout here and in drawerLayout, so for
   * bound instances both fields point to one object.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final ConstraintLayout clHolder;

  @NonNull
  public final TextView clHolderTitlebar;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitleFloating;

  /**
   * Not looked up by id: bind casts the root itself into this field.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout flContent;

  @NonNull
  public final FrameLayout flEmotionviewMain;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBackFloating;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivMoreFloating;

  @NonNull
  public final ConstraintLayout llContent;

  @NonNull
  public final LinearLayout llWeb;

  @NonNull
  public final LeftMenuView lmvMenu;

  @NonNull
  public final RotatingImageView rivHistoryLoadding;

  @NonNull
  public final ReadPlayView rpvPlay;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCancelFloating;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitleFloating;

  @NonNull
  public final VoiceChatTipsView vctTips;

  public ActivityChatWebBinding(@NonNull DrawerLayout rootView,
      @NonNull ConstraintLayout clHolder, @NonNull TextView clHolderTitlebar,
      @NonNull ConstraintLayout clTitle, @NonNull ConstraintLayout clTitleFloating,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout flContent,
      @NonNull FrameLayout flEmotionviewMain, @NonNull ImageView ivBack,
      @NonNull ImageView ivBackFloating, @NonNull ImageView ivMore,
      @NonNull ImageView ivMoreFloating, @NonNull ConstraintLayout llContent,
      @NonNull LinearLayout llWeb, @NonNull LeftMenuView lmvMenu,
      @NonNull RotatingImageView rivHistoryLoadding, @NonNull ReadPlayView rpvPlay,
      @NonNull TextView tvCancel, @NonNull TextView tvCancelFloating, @NonNull TextView tvTitle,
      @NonNull TextView tvTitleFloating, @NonNull VoiceChatTipsView vctTips) {
    this.rootView = rootView;
    this.clHolder = clHolder;
    this.clHolderTitlebar = clHolderTitlebar;
    this.clTitle = clTitle;
    this.clTitleFloating = clTitleFloating;
    this.drawerLayout = drawerLayout;
    this.flContent = flContent;
    this.flEmotionviewMain = flEmotionviewMain;
    this.ivBack = ivBack;
    this.ivBackFloating = ivBackFloating;
    this.ivMore = ivMore;
    this.ivMoreFloating = ivMoreFloating;
    this.llContent = llContent;
    this.llWeb = llWeb;
    this.lmvMenu = lmvMenu;
    this.rivHistoryLoadding = rivHistoryLoadding;
    this.rpvPlay = rpvPlay;
    this.tvCancel = tvCancel;
    this.tvCancelFloating = tvCancelFloating;
    this.tvTitle = tvTitle;
    this.tvTitleFloating = tvTitleFloating;
    this.vctTips = vctTips;
  }

  /**
   * Meets the ViewBinding contract with the narrower DrawerLayout type, so callers need no cast to
   * use it as a DrawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; this is the same
   * as calling the three-argument form with null and false.
   */
  @NonNull
  public static ActivityChatWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes false for attaching, and the root is added by hand afterwards only
   * when attachToParent is true; when a parent is given, the inflater still uses it to build the
   * root's layout params. Passing true with a null parent fails at addView with a
   * NullPointerException.
   */
  @NonNull
  public static ActivityChatWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so when attachToParent is true a missing view throws only
    // after the root is already inside the parent.
    return bind(root);
  }

  /**
   * Looks up each required child by id in field-name order and builds the binding only when all of
   * them are found. Throws NullPointerException naming the first missing id, or ClassCastException
   * if the root is not a DrawerLayout or a found view is not of the declared field type.
   */
  @NonNull
  public static ActivityChatWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If several views are missing, only the earliest in this order is reported; for example, with
    // both iv_back and tv_title absent, the error names iv_back and tv_title is never checked.
    missingId: {
      id = R.id.cl_holder;
      ConstraintLayout clHolder = ViewBindings.findChildViewById(rootView, id);
      if (clHolder == null) {
        break missingId;
      }

      id = R.id.cl_holder_titlebar;
      TextView clHolderTitlebar = ViewBindings.findChildViewById(rootView, id);
      if (clHolderTitlebar == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.cl_title_floating;
      ConstraintLayout clTitleFloating = ViewBindings.findChildViewById(rootView, id);
      if (clTitleFloating == null) {
        break missingId;
      }

      // The drawer is the root itself, so it needs no lookup; this cast comes after four lookups,
      // so a wrong-typed root with cl_holder missing reports the missing id, not a
      // ClassCastException.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fl_content;
      FrameLayout flContent = ViewBindings.findChildViewById(rootView, id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.fl_emotionview_main;
      FrameLayout flEmotionviewMain = ViewBindings.findChildViewById(rootView, id);
      if (flEmotionviewMain == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_back_floating;
      ImageView ivBackFloating = ViewBindings.findChildViewById(rootView, id);
      if (ivBackFloating == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_more_floating;
      ImageView ivMoreFloating = ViewBindings.findChildViewById(rootView, id);
      if (ivMoreFloating == null) {
        break missingId;
      }

      id = R.id.ll_content;
      ConstraintLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_web;
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      id = R.id.lmv_menu;
      LeftMenuView lmvMenu = ViewBindings.findChildViewById(rootView, id);
      if (lmvMenu == null) {
        break missingId;
      }

      id = R.id.riv_history_loadding;
      RotatingImageView rivHistoryLoadding = ViewBindings.findChildViewById(rootView, id);
      if (rivHistoryLoadding == null) {
        break missingId;
      }

      id = R.id.rpv_play;
      ReadPlayView rpvPlay = ViewBindings.findChildViewById(rootView, id);
      if (rpvPlay == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_cancel_floating;
      TextView tvCancelFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelFloating == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_floating;
      TextView tvTitleFloating = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFloating == null) {
        break missingId;
      }

      id = R.id.vct_tips;
      VoiceChatTipsView vctTips = ViewBindings.findChildViewById(rootView, id);
      if (vctTips == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the root is cast again for the rootView
      // argument, giving the same object as drawerLayout.
      return new ActivityChatWebBinding((DrawerLayout) rootView, clHolder, clHolderTitlebar,
          clTitle, clTitleFloating, drawerLayout, flContent, flEmotionviewMain, ivBack,
          ivBackFloating, ivMore, ivMoreFloating, llContent, llWeb, lmvMenu, rivHistoryLoadding,
          rpvPlay, tvCancel, tvCancelFloating, tvTitle, tvTitleFloating, vctTips);
    }
    // Gives a message like "Missing required view with ID: com.valmevio.notes:id/cl_holder".
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, since a full pass returns above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
