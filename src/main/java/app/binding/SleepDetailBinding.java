/*
 * Maps the views of the activity_sleep_detail layout onto final, typed fields so screen code can
 * reach each widget directly, without repeated lookups. Callers get an instance from inflate,
 * which inflates the layout and hands its root to bind, or from bind called on a view tree that
 * already exists. bind resolves every id in one fixed sequence. It stops at the first id with no
 * matching view and throws with that id's resource name, so an instance is built only when every
 * lookup succeeds. Fields are assigned once in the constructor and only read afterwards, and
 * getRoot exposes the root LinearLayout.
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

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.chart.CustomBarChart;

/**
 * Implements ViewBinding, whose contract is only getRoot. Everything else is a public final field,
 * so a caller reads, for example, binding.tvTitle without a findViewById call at each use.
 */
public final class SleepDetailBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. bind casts the view it is given to LinearLayout, so a layout
   * whose root is another type fails with a ClassCastException rather than through the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * The one field of the chart class imported from the app's own widget package. The layout must
   * declare that class, or a subclass of it, under bc_day_sleep.
   */
  @NonNull
  public final CustomBarChart bcDaySleep;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivAwakenTotalDurationStatus;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDayLeft;

  @NonNull
  public final ImageView ivDayRight;

  @NonNull
  public final ImageView ivDeepSleepLianxuStatus;

  @NonNull
  public final ImageView ivDeepSleepRatioStatus;

  @NonNull
  public final ImageView ivDeepSleepTotalDurationStatus;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivLowSleepRatioStatus;

  @NonNull
  public final ImageView ivLowSleepTotalDurationStatus;

  @NonNull
  public final ImageView ivQuickMoveTotalDurationStatus;

  @NonNull
  public final ImageView ivSleepDurationStatus;

  /**
   * LinearLayout fields such as this one are containers below the root. Sharing rootView's type
   * does not make them interchangeable with it, because getRoot always returns the view passed
   * first to the constructor.
   */
  @NonNull
  public final LinearLayout llSleepDuration;

  @NonNull
  public final LinearLayout llSleepStatus;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAboutSleep;

  @NonNull
  public final TextView tvAboutSleepTitle;

  @NonNull
  public final TextView tvAwakenTotalDurationTitle;

  @NonNull
  public final TextView tvAwakenTotalHour;

  @NonNull
  public final TextView tvAwakenTotalHourUnit;

  @NonNull
  public final TextView tvAwakenTotalMinute;

  /**
   * Filled from the id tv_awaken_total__unit, which has a doubled underscore that the field name
   * lacks. If the layout renames that id, the lookup in bind must change, not this field.
   */
  @NonNull
  public final TextView tvAwakenTotalUnit;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvDeepSleepLianxuCount;

  @NonNull
  public final TextView tvDeepSleepLianxuCountUnit;

  @NonNull
  public final TextView tvDeepSleepLianxuTitle;

  @NonNull
  public final TextView tvDeepSleepRatioCount;

  @NonNull
  public final TextView tvDeepSleepRatioCountUnit;

  @NonNull
  public final TextView tvDeepSleepRatioTitle;

  @NonNull
  public final TextView tvDeepSleepTotalDurationTitle;

  @NonNull
  public final TextView tvEndTime;

  @NonNull
  public final TextView tvLowSleepRatioCount;

  @NonNull
  public final TextView tvLowSleepRatioCountUnit;

  @NonNull
  public final TextView tvLowSleepRatioTitle;

  @NonNull
  public final TextView tvLowSleepTotalDurationTitle;

  @NonNull
  public final TextView tvLowSleepTotalHour;

  @NonNull
  public final TextView tvLowSleepTotalHourUnit;

  @NonNull
  public final TextView tvLowSleepTotalMinute;

  /**
   * Same doubled-underscore pattern as tvAwakenTotalUnit: bound from tv_low_sleep_total__unit.
   */
  @NonNull
  public final TextView tvLowSleepTotalUnit;

  @NonNull
  public final TextView tvQuickMoveTotalDurationTitle;

  @NonNull
  public final TextView tvQuickMoveTotalHour;

  @NonNull
  public final TextView tvQuickMoveTotalHourUnit;

  @NonNull
  public final TextView tvQuickMoveTotalMinute;

  /**
   * Same pattern again: bound from tv_quick_move_total__unit.
   */
  @NonNull
  public final TextView tvQuickMoveTotalUnit;

  @NonNull
  public final TextView tvSleepDurationTitle;

  @NonNull
  public final TextView tvSleepDurationUnit;

  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepHourDuration;

  @NonNull
  public final TextView tvSleepHourDurationUnit;

  @NonNull
  public final TextView tvSleepHourUnit;

  @NonNull
  public final TextView tvSleepMinute;

  @NonNull
  public final TextView tvSleepMinuteDuration;

  @NonNull
  public final TextView tvSleepMinuteUnit;

  @NonNull
  public final TextView tvSleepStatus;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTotalSleepHour;

  @NonNull
  public final TextView tvTotalSleepHourUnit;

  @NonNull
  public final TextView tvTotalSleepMinute;

  @NonNull
  public final TextView tvTotalSleepMinuteUnit;

  /**
   * Declared as plain View, so any widget class the layout uses for v_chart_line is accepted.
   * Callers get only View methods on it unless they cast.
   */
  @NonNull
  public final View vChartLine;

  public SleepDetailBinding(@NonNull LinearLayout rootView, @NonNull CustomBarChart bcDaySleep,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivAwakenTotalDurationStatus,
      @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft, @NonNull ImageView ivDayRight,
      @NonNull ImageView ivDeepSleepLianxuStatus, @NonNull ImageView ivDeepSleepRatioStatus,
      @NonNull ImageView ivDeepSleepTotalDurationStatus, @NonNull ImageView ivEdit,
      @NonNull ImageView ivLowSleepRatioStatus, @NonNull ImageView ivLowSleepTotalDurationStatus,
      @NonNull ImageView ivQuickMoveTotalDurationStatus, @NonNull ImageView ivSleepDurationStatus,
      @NonNull LinearLayout llSleepDuration, @NonNull LinearLayout llSleepStatus,
      @NonNull LinearLayout llTime, @NonNull TextView tvAboutSleep,
      @NonNull TextView tvAboutSleepTitle, @NonNull TextView tvAwakenTotalDurationTitle,
      @NonNull TextView tvAwakenTotalHour, @NonNull TextView tvAwakenTotalHourUnit,
      @NonNull TextView tvAwakenTotalMinute, @NonNull TextView tvAwakenTotalUnit,
      @NonNull TextView tvDayDate, @NonNull TextView tvDayTime,
      @NonNull TextView tvDeepSleepLianxuCount, @NonNull TextView tvDeepSleepLianxuCountUnit,
      @NonNull TextView tvDeepSleepLianxuTitle, @NonNull TextView tvDeepSleepRatioCount,
      @NonNull TextView tvDeepSleepRatioCountUnit, @NonNull TextView tvDeepSleepRatioTitle,
      @NonNull TextView tvDeepSleepTotalDurationTitle, @NonNull TextView tvEndTime,
      @NonNull TextView tvLowSleepRatioCount, @NonNull TextView tvLowSleepRatioCountUnit,
      @NonNull TextView tvLowSleepRatioTitle, @NonNull TextView tvLowSleepTotalDurationTitle,
      @NonNull TextView tvLowSleepTotalHour, @NonNull TextView tvLowSleepTotalHourUnit,
      @NonNull TextView tvLowSleepTotalMinute, @NonNull TextView tvLowSleepTotalUnit,
      @NonNull TextView tvQuickMoveTotalDurationTitle, @NonNull TextView tvQuickMoveTotalHour,
      @NonNull TextView tvQuickMoveTotalHourUnit, @NonNull TextView tvQuickMoveTotalMinute,
      @NonNull TextView tvQuickMoveTotalUnit, @NonNull TextView tvSleepDurationTitle,
      @NonNull TextView tvSleepDurationUnit, @NonNull TextView tvSleepHour,
      @NonNull TextView tvSleepHourDuration, @NonNull TextView tvSleepHourDurationUnit,
      @NonNull TextView tvSleepHourUnit, @NonNull TextView tvSleepMinute,
      @NonNull TextView tvSleepMinuteDuration, @NonNull TextView tvSleepMinuteUnit,
      @NonNull TextView tvSleepStatus, @NonNull TextView tvStartTime, @NonNull TextView tvTitle,
      @NonNull TextView tvTotalSleepHour, @NonNull TextView tvTotalSleepHourUnit,
      @NonNull TextView tvTotalSleepMinute, @NonNull TextView tvTotalSleepMinuteUnit,
      @NonNull View vChartLine) {
    // Assignment order has no effect. Each final field is written exactly once here and cannot be
    // rebound later.
    this.rootView = rootView;
    this.bcDaySleep = bcDaySleep;
    this.clTitle = clTitle;
    this.ivAwakenTotalDurationStatus = ivAwakenTotalDurationStatus;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivDeepSleepLianxuStatus = ivDeepSleepLianxuStatus;
    this.ivDeepSleepRatioStatus = ivDeepSleepRatioStatus;
    this.ivDeepSleepTotalDurationStatus = ivDeepSleepTotalDurationStatus;
    this.ivEdit = ivEdit;
    this.ivLowSleepRatioStatus = ivLowSleepRatioStatus;
    this.ivLowSleepTotalDurationStatus = ivLowSleepTotalDurationStatus;
    this.ivQuickMoveTotalDurationStatus = ivQuickMoveTotalDurationStatus;
    this.ivSleepDurationStatus = ivSleepDurationStatus;
    this.llSleepDuration = llSleepDuration;
    this.llSleepStatus = llSleepStatus;
    this.llTime = llTime;
    this.tvAboutSleep = tvAboutSleep;
    this.tvAboutSleepTitle = tvAboutSleepTitle;
    this.tvAwakenTotalDurationTitle = tvAwakenTotalDurationTitle;
    this.tvAwakenTotalHour = tvAwakenTotalHour;
    this.tvAwakenTotalHourUnit = tvAwakenTotalHourUnit;
    this.tvAwakenTotalMinute = tvAwakenTotalMinute;
    this.tvAwakenTotalUnit = tvAwakenTotalUnit;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvDeepSleepLianxuCount = tvDeepSleepLianxuCount;
    this.tvDeepSleepLianxuCountUnit = tvDeepSleepLianxuCountUnit;
    this.tvDeepSleepLianxuTitle = tvDeepSleepLianxuTitle;
    this.tvDeepSleepRatioCount = tvDeepSleepRatioCount;
    this.tvDeepSleepRatioCountUnit = tvDeepSleepRatioCountUnit;
    this.tvDeepSleepRatioTitle = tvDeepSleepRatioTitle;
    this.tvDeepSleepTotalDurationTitle = tvDeepSleepTotalDurationTitle;
    this.tvEndTime = tvEndTime;
    this.tvLowSleepRatioCount = tvLowSleepRatioCount;
    this.tvLowSleepRatioCountUnit = tvLowSleepRatioCountUnit;
    this.tvLowSleepRatioTitle = tvLowSleepRatioTitle;
    this.tvLowSleepTotalDurationTitle = tvLowSleepTotalDurationTitle;
    this.tvLowSleepTotalHour = tvLowSleepTotalHour;
    this.tvLowSleepTotalHourUnit = tvLowSleepTotalHourUnit;
    this.tvLowSleepTotalMinute = tvLowSleepTotalMinute;
    this.tvLowSleepTotalUnit = tvLowSleepTotalUnit;
    this.tvQuickMoveTotalDurationTitle = tvQuickMoveTotalDurationTitle;
    this.tvQuickMoveTotalHour = tvQuickMoveTotalHour;
    this.tvQuickMoveTotalHourUnit = tvQuickMoveTotalHourUnit;
    this.tvQuickMoveTotalMinute = tvQuickMoveTotalMinute;
    this.tvQuickMoveTotalUnit = tvQuickMoveTotalUnit;
    this.tvSleepDurationTitle = tvSleepDurationTitle;
    this.tvSleepDurationUnit = tvSleepDurationUnit;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepHourDuration = tvSleepHourDuration;
    this.tvSleepHourDurationUnit = tvSleepHourDurationUnit;
    this.tvSleepHourUnit = tvSleepHourUnit;
    this.tvSleepMinute = tvSleepMinute;
    this.tvSleepMinuteDuration = tvSleepMinuteDuration;
    this.tvSleepMinuteUnit = tvSleepMinuteUnit;
    this.tvSleepStatus = tvSleepStatus;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvTotalSleepHour = tvTotalSleepHour;
    this.tvTotalSleepHourUnit = tvTotalSleepHourUnit;
    this.tvTotalSleepMinute = tvTotalSleepMinute;
    this.tvTotalSleepMinuteUnit = tvTotalSleepMinuteUnit;
    this.vChartLine = vChartLine;
  }

  /**
   * Satisfies ViewBinding.getRoot with the narrower LinearLayout return type, which Java allows as
   * a covariant override, so callers need no cast to use LinearLayout methods on the root.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same instance on every call: the view bind received as rootView.
    return rootView;
  }

  /**
   * Overload for when no parent is known. The layout is inflated detached, so the inflater ignores
   * the root's layout_ attributes and the caller must attach the returned root itself.
   */
  @NonNull
  public static SleepDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null together with attachToParent false keeps the three-argument overload away from
    // its parent.addView branch.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates activity_sleep_detail and binds it. parent may be null only when attachToParent is
   * false, because the attach branch calls parent.addView on it directly.
   */
  @NonNull
  public static SleepDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false as the inflater's attach flag, even when attaching. With true,
    // LayoutInflater returns the parent instead of the inflated root, and bind would then be
    // handed the parent. Passing parent still lets the inflater build LayoutParams suited to it
    // from the root's layout_ attributes.
    View root = inflater.inflate(R.layout.activity_sleep_detail, parent, false);
    // Attaching after inflation adds the new root as the last child of parent. The returned
    // binding still wraps only that root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every inflation path ends here, so a layout missing any required id fails the same way
    // whether it was just inflated or bound later to an existing tree.
    return bind(root);
  }

  /**
   * Builds the binding from rootView, which must be a LinearLayout holding views with all of these
   * ids. Every lookup result must be non-null, or a NullPointerException is thrown.
   */
  @NonNull
  public static SleepDetailBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with a
    // break, with no nesting or flag. The only way out of the block on success is the return at
    // its end.
    missingId: {
      // Writing id before each lookup is what keeps the error message correct: after a break, id
      // still holds the id that was just tried.
      id = R.id.bc_day_sleep;
      // ViewBindings.findChildViewById searches beneath rootView and returns null when nothing
      // matches. Its generic result is checked against the declared local type at assignment, so a
      // view of the wrong class under this id throws ClassCastException here instead of reaching
      // the missing-view message.
      CustomBarChart bcDaySleep = ViewBindings.findChildViewById(rootView, id);
      // A null here means no view beneath rootView carries bc_day_sleep. The break skips every
      // later lookup.
      if (bcDaySleep == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_awaken_total_duration_status;
      ImageView ivAwakenTotalDurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivAwakenTotalDurationStatus == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // Lookups run strictly in order and stop at the first failure. If iv_day_left is absent,
      // bc_day_sleep, cl_title, iv_awaken_total_duration_status and iv_back have been found,
      // iv_day_right and all later ids are never tried, and the message names iv_day_left only.
      id = R.id.iv_day_left;
      ImageView ivDayLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivDayLeft == null) {
        break missingId;
      }

      id = R.id.iv_day_right;
      ImageView ivDayRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDayRight == null) {
        break missingId;
      }

      id = R.id.iv_deep_sleep_lianxu_status;
      ImageView ivDeepSleepLianxuStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSleepLianxuStatus == null) {
        break missingId;
      }

      id = R.id.iv_deep_sleep_ratio_status;
      ImageView ivDeepSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSleepRatioStatus == null) {
        break missingId;
      }

      id = R.id.iv_deep_sleep_total_duration_status;
      ImageView ivDeepSleepTotalDurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivDeepSleepTotalDurationStatus == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_low_sleep_ratio_status;
      ImageView ivLowSleepRatioStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLowSleepRatioStatus == null) {
        break missingId;
      }

      id = R.id.iv_low_sleep_total_duration_status;
      ImageView ivLowSleepTotalDurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivLowSleepTotalDurationStatus == null) {
        break missingId;
      }

      id = R.id.iv_quick_move_total_duration_status;
      ImageView ivQuickMoveTotalDurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivQuickMoveTotalDurationStatus == null) {
        break missingId;
      }

      id = R.id.iv_sleep_duration_status;
      ImageView ivSleepDurationStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepDurationStatus == null) {
        break missingId;
      }

      id = R.id.ll_sleep_duration;
      LinearLayout llSleepDuration = ViewBindings.findChildViewById(rootView, id);
      if (llSleepDuration == null) {
        break missingId;
      }

      id = R.id.ll_sleep_status;
      LinearLayout llSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (llSleepStatus == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_about_sleep;
      TextView tvAboutSleep = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSleep == null) {
        break missingId;
      }

      // tv_about_sleep and tv_about_sleep_title are separate ids and both must exist. Lookup
      // compares whole integer ids, so one name being a prefix of the other does not let one view
      // satisfy both.
      id = R.id.tv_about_sleep_title;
      TextView tvAboutSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_awaken_total_duration_title;
      TextView tvAwakenTotalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakenTotalDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_awaken_total_hour;
      TextView tvAwakenTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakenTotalHour == null) {
        break missingId;
      }

      id = R.id.tv_awaken_total_hour_unit;
      TextView tvAwakenTotalHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakenTotalHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_awaken_total_minute;
      TextView tvAwakenTotalMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakenTotalMinute == null) {
        break missingId;
      }

      // The id has a doubled underscore while the local variable and field drop it. The two names
      // must be kept in step by hand if the layout's id is renamed.
      id = R.id.tv_awaken_total__unit;
      TextView tvAwakenTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvAwakenTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_day_date;
      TextView tvDayDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDayDate == null) {
        break missingId;
      }

      id = R.id.tv_day_time;
      TextView tvDayTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_lianxu_count;
      TextView tvDeepSleepLianxuCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepLianxuCount == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_lianxu_count_unit;
      TextView tvDeepSleepLianxuCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepLianxuCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_lianxu_title;
      TextView tvDeepSleepLianxuTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepLianxuTitle == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_ratio_count;
      TextView tvDeepSleepRatioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepRatioCount == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_ratio_count_unit;
      TextView tvDeepSleepRatioCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepRatioCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_ratio_title;
      TextView tvDeepSleepRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_deep_sleep_total_duration_title;
      TextView tvDeepSleepTotalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDeepSleepTotalDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_end_time;
      TextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_ratio_count;
      TextView tvLowSleepRatioCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepRatioCount == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_ratio_count_unit;
      TextView tvLowSleepRatioCountUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepRatioCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_ratio_title;
      TextView tvLowSleepRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_total_duration_title;
      TextView tvLowSleepTotalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepTotalDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_total_hour;
      TextView tvLowSleepTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepTotalHour == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_total_hour_unit;
      TextView tvLowSleepTotalHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepTotalHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_low_sleep_total_minute;
      TextView tvLowSleepTotalMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepTotalMinute == null) {
        break missingId;
      }

      // Doubled underscore in the id, as with tv_awaken_total__unit.
      id = R.id.tv_low_sleep_total__unit;
      TextView tvLowSleepTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvLowSleepTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_quick_move_total_duration_title;
      TextView tvQuickMoveTotalDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoveTotalDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_move_total_hour;
      TextView tvQuickMoveTotalHour = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoveTotalHour == null) {
        break missingId;
      }

      id = R.id.tv_quick_move_total_hour_unit;
      TextView tvQuickMoveTotalHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoveTotalHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_quick_move_total_minute;
      TextView tvQuickMoveTotalMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoveTotalMinute == null) {
        break missingId;
      }

      // Doubled underscore in the id, as with the two earlier unit lookups.
      id = R.id.tv_quick_move_total__unit;
      TextView tvQuickMoveTotalUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMoveTotalUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_duration_title;
      TextView tvSleepDurationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDurationTitle == null) {
        break missingId;
      }

      id = R.id.tv_sleep_duration_unit;
      TextView tvSleepDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour_duration;
      TextView tvSleepHourDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHourDuration == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour_duration_unit;
      TextView tvSleepHourDurationUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHourDurationUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour_unit;
      TextView tvSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute;
      TextView tvSleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinute == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute_duration;
      TextView tvSleepMinuteDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinuteDuration == null) {
        break missingId;
      }

      id = R.id.tv_sleep_minute_unit;
      TextView tvSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_status;
      TextView tvSleepStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepStatus == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_total_sleep_hour;
      TextView tvTotalSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepHour == null) {
        break missingId;
      }

      id = R.id.tv_total_sleep_hour_unit;
      TextView tvTotalSleepHourUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepHourUnit == null) {
        break missingId;
      }

      id = R.id.tv_total_sleep_minute;
      TextView tvTotalSleepMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepMinute == null) {
        break missingId;
      }

      id = R.id.tv_total_sleep_minute_unit;
      TextView tvTotalSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalSleepMinuteUnit == null) {
        break missingId;
      }

      // Last lookup. Because the local is typed as View, only the presence of v_chart_line is
      // checked, never its class.
      id = R.id.v_chart_line;
      View vChartLine = ViewBindings.findChildViewById(rootView, id);
      if (vChartLine == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The cast of rootView to
      // LinearLayout happens only here, so a wrongly typed root is detected after the id lookups,
      // not before them. The argument order must match the constructor's parameter list exactly:
      // many neighbours share the type TextView, so a swap would still compile.
      return new SleepDetailBinding((LinearLayout) rootView, bcDaySleep, clTitle,
          ivAwakenTotalDurationStatus, ivBack, ivDayLeft, ivDayRight, ivDeepSleepLianxuStatus,
          ivDeepSleepRatioStatus, ivDeepSleepTotalDurationStatus, ivEdit, ivLowSleepRatioStatus,
          ivLowSleepTotalDurationStatus, ivQuickMoveTotalDurationStatus, ivSleepDurationStatus,
          llSleepDuration, llSleepStatus, llTime, tvAboutSleep, tvAboutSleepTitle,
          tvAwakenTotalDurationTitle, tvAwakenTotalHour, tvAwakenTotalHourUnit, tvAwakenTotalMinute,
          tvAwakenTotalUnit, tvDayDate, tvDayTime, tvDeepSleepLianxuCount,
          tvDeepSleepLianxuCountUnit, tvDeepSleepLianxuTitle, tvDeepSleepRatioCount,
          tvDeepSleepRatioCountUnit, tvDeepSleepRatioTitle, tvDeepSleepTotalDurationTitle,
          tvEndTime, tvLowSleepRatioCount, tvLowSleepRatioCountUnit, tvLowSleepRatioTitle,
          tvLowSleepTotalDurationTitle, tvLowSleepTotalHour, tvLowSleepTotalHourUnit,
          tvLowSleepTotalMinute, tvLowSleepTotalUnit, tvQuickMoveTotalDurationTitle,
          tvQuickMoveTotalHour, tvQuickMoveTotalHourUnit, tvQuickMoveTotalMinute,
          tvQuickMoveTotalUnit, tvSleepDurationTitle, tvSleepDurationUnit, tvSleepHour,
          tvSleepHourDuration, tvSleepHourDurationUnit, tvSleepHourUnit, tvSleepMinute,
          tvSleepMinuteDuration, tvSleepMinuteUnit, tvSleepStatus, tvStartTime, tvTitle,
          tvTotalSleepHour, tvTotalSleepHourUnit, tvTotalSleepMinute, tvTotalSleepMinuteUnit,
          vChartLine);
    }
    // Reached only through a break, so id is the first unresolved one. getResourceName returns the
    // full package:type/entry form, so a failure on tv_title yields id/tv_title after the package
    // prefix. It throws Resources.NotFoundException itself if id is unknown to rootView's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, so callers that want to survive a
    // layout mismatch must catch that type, not a resources exception. The message is "Missing
    // required view with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
