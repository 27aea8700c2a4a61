/*
 * Holds typed references into the activity_bracelet_info layout: the LinearLayout root plus
 * twenty-six child views found by id. A caller gets an instance from one of the two inflate
 * methods, which build the view tree and pass it to bind, or calls bind on a tree it already has.
 * bind resolves every id in a fixed order and stops at the first one it cannot find, throwing a
 * NullPointerException that names it, so a returned binding never holds a null field. The fields
 * never change after construction, and the object keeps no other state.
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

/**
 * Implements ViewBinding so code that only knows the interface can still reach the root through
 * getRoot.
 */
public final class ActivityBraceletInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view. bind casts its argument to LinearLayout, so binding a tree whose
   * root is another type throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final EditText etHeight;

  @NonNull
  public final EditText etWeight;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCallReminderSwitch;

  @NonNull
  public final ImageView ivDoNotDisturbSwitch;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLowBatteryReminderSwitch;

  @NonNull
  public final ImageView ivMessageNotificationSwitch;

  /**
   * Typed as TextView, so the view with id iv_save must be a TextView or a subclass. bind assigns
   * the lookup result to this type, and any other class fails that assignment with
   * ClassCastException.
   */
  @NonNull
  public final TextView ivSave;

  @NonNull
  public final ImageView ivSex;

  @NonNull
  public final LinearLayout llBirthday;

  @NonNull
  public final LinearLayout llCallReminder;

  @NonNull
  public final LinearLayout llDeviceRestart;

  @NonNull
  public final LinearLayout llDoNotDisturb;

  @NonNull
  public final LinearLayout llHeight;

  @NonNull
  public final LinearLayout llLowBatteryReminder;

  @NonNull
  public final LinearLayout llMessageNotification;

  @NonNull
  public final LinearLayout llRestoreSettings;

  @NonNull
  public final LinearLayout llSex;

  @NonNull
  public final LinearLayout llSmartReminder;

  @NonNull
  public final LinearLayout llWeight;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvBraceletElectricQuantity;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores each reference exactly as given and checks nothing. Only bind verifies that every view
   * exists, so a caller using this constructor directly must supply all twenty-seven non-null
   * views itself.
   */
  public ActivityBraceletInfoBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull EditText etHeight, @NonNull EditText etWeight,
      @NonNull ImageView ivBack, @NonNull ImageView ivCallReminderSwitch,
      @NonNull ImageView ivDoNotDisturbSwitch, @NonNull ImageView ivIcon,
      @NonNull ImageView ivLowBatteryReminderSwitch,
      @NonNull ImageView ivMessageNotificationSwitch, @NonNull TextView ivSave,
      @NonNull ImageView ivSex, @NonNull LinearLayout llBirthday,
      @NonNull LinearLayout llCallReminder, @NonNull LinearLayout llDeviceRestart,
      @NonNull LinearLayout llDoNotDisturb, @NonNull LinearLayout llHeight,
      @NonNull LinearLayout llLowBatteryReminder, @NonNull LinearLayout llMessageNotification,
      @NonNull LinearLayout llRestoreSettings, @NonNull LinearLayout llSex,
      @NonNull LinearLayout llSmartReminder, @NonNull LinearLayout llWeight,
      @NonNull TextView tvBirthday, @NonNull TextView tvBraceletElectricQuantity,
      @NonNull TextView tvSex, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.etHeight = etHeight;
    this.etWeight = etWeight;
    this.ivBack = ivBack;
    this.ivCallReminderSwitch = ivCallReminderSwitch;
    this.ivDoNotDisturbSwitch = ivDoNotDisturbSwitch;
    this.ivIcon = ivIcon;
    this.ivLowBatteryReminderSwitch = ivLowBatteryReminderSwitch;
    this.ivMessageNotificationSwitch = ivMessageNotificationSwitch;
    this.ivSave = ivSave;
    this.ivSex = ivSex;
    this.llBirthday = llBirthday;
    this.llCallReminder = llCallReminder;
    this.llDeviceRestart = llDeviceRestart;
    this.llDoNotDisturb = llDoNotDisturb;
    this.llHeight = llHeight;
    this.llLowBatteryReminder = llLowBatteryReminder;
    this.llMessageNotification = llMessageNotification;
    this.llRestoreSettings = llRestoreSettings;
    this.llSex = llSex;
    this.llSmartReminder = llSmartReminder;
    this.llWeight = llWeight;
    this.tvBirthday = tvBirthday;
    this.tvBraceletElectricQuantity = tvBraceletElectricQuantity;
    this.tvSex = tvSex;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same LinearLayout passed to the constructor, narrowing the ViewBinding return type
   * so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root is inflated without a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityBraceletInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false, so a given parent only supplies LayoutParams. The
   * root is then added by hand if attachToParent is set. Inflating this way means bind receives
   * the layout's own root; LayoutInflater would return the parent instead if it attached the view
   * itself. If attachToParent is true and parent is null, parent.addView throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityBraceletInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bracelet_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the ids in the same order as the constructor's parameters, storing each id in id
   * before its lookup. Example: if the layout lacks iv_sex, the first ten lookups succeed and id
   * holds R.id.iv_sex at the break. The exception message then ends with that id's full resource
   * name, and no binding is returned.
   */
  @NonNull
  public static ActivityBraceletInfoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The block ends in a return, so control reaches the code after it only through a break.
    missingId: {
      // Every step follows the same three parts: set id, look it up, break on null. When adding a
      // view, keep the id assignment first, or a failure will report the previous view's id.
      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.et_height;
      EditText etHeight = ViewBindings.findChildViewById(rootView, id);
      if (etHeight == null) {
        break missingId;
      }

      id = R.id.et_weight;
      EditText etWeight = ViewBindings.findChildViewById(rootView, id);
      if (etWeight == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_call_reminder_switch;
      ImageView ivCallReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivCallReminderSwitch == null) {
        break missingId;
      }

      id = R.id.iv_do_not_disturb_switch;
      ImageView ivDoNotDisturbSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivDoNotDisturbSwitch == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_low_battery_reminder_switch;
      ImageView ivLowBatteryReminderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivLowBatteryReminderSwitch == null) {
        break missingId;
      }

      id = R.id.iv_message_notification_switch;
      ImageView ivMessageNotificationSwitch = ViewBindings.findChildViewById(rootView, id);
      if (ivMessageNotificationSwitch == null) {
        break missingId;
      }

      id = R.id.iv_save;
      TextView ivSave = ViewBindings.findChildViewById(rootView, id);
      if (ivSave == null) {
        break missingId;
      }

      id = R.id.iv_sex;
      ImageView ivSex = ViewBindings.findChildViewById(rootView, id);
      if (ivSex == null) {
        break missingId;
      }

      id = R.id.ll_birthday;
      LinearLayout llBirthday = ViewBindings.findChildViewById(rootView, id);
      if (llBirthday == null) {
        break missingId;
      }

      id = R.id.ll_call_reminder;
      LinearLayout llCallReminder = ViewBindings.findChildViewById(rootView, id);
      if (llCallReminder == null) {
        break missingId;
      }

      id = R.id.ll_device_restart;
      LinearLayout llDeviceRestart = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceRestart == null) {
        break missingId;
      }

      id = R.id.ll_do_not_disturb;
      LinearLayout llDoNotDisturb = ViewBindings.findChildViewById(rootView, id);
      if (llDoNotDisturb == null) {
        break missingId;
      }

      id = R.id.ll_height;
      LinearLayout llHeight = ViewBindings.findChildViewById(rootView, id);
      if (llHeight == null) {
        break missingId;
      }

      id = R.id.ll_low_battery_reminder;
      LinearLayout llLowBatteryReminder = ViewBindings.findChildViewById(rootView, id);
      if (llLowBatteryReminder == null) {
        break missingId;
      }

      id = R.id.ll_message_notification;
      LinearLayout llMessageNotification = ViewBindings.findChildViewById(rootView, id);
      if (llMessageNotification == null) {
        break missingId;
      }

      id = R.id.ll_restore_settings;
      LinearLayout llRestoreSettings = ViewBindings.findChildViewById(rootView, id);
      if (llRestoreSettings == null) {
        break missingId;
      }

      id = R.id.ll_sex;
      LinearLayout llSex = ViewBindings.findChildViewById(rootView, id);
      if (llSex == null) {
        break missingId;
      }

      id = R.id.ll_smart_reminder;
      LinearLayout llSmartReminder = ViewBindings.findChildViewById(rootView, id);
      if (llSmartReminder == null) {
        break missingId;
      }

      id = R.id.ll_weight;
      LinearLayout llWeight = ViewBindings.findChildViewById(rootView, id);
      if (llWeight == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      TextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_bracelet_electric_quantity;
      TextView tvBraceletElectricQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvBraceletElectricQuantity == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      // This is the last lookup; once it passes, every local is non-null, which the constructor
      // call relies on.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty-six lookups succeed. The cast requires the root to be a
      // LinearLayout.
      return new ActivityBraceletInfoBinding((LinearLayout) rootView, clTitle, etHeight, etWeight,
          ivBack, ivCallReminderSwitch, ivDoNotDisturbSwitch, ivIcon,
          ivLowBatteryReminderSwitch, ivMessageNotificationSwitch, ivSave, ivSex, llBirthday,
          llCallReminder, llDeviceRestart, llDoNotDisturb, llHeight, llLowBatteryReminder,
          llMessageNotification, llRestoreSettings, llSex, llSmartReminder, llWeight, tvBirthday,
          tvBraceletElectricQuantity, tvSex, tvTitle);
    }
    // getResourceName turns the numeric id into a readable name for the message. It runs only on
    // failure, so a successful bind never touches Resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as an unchecked exception, and no partially filled binding is left
    // behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
