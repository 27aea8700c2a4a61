/*
 * Finds and holds every view of the activity_sports_health layout, so other code can reach each
 * view through a typed final field and skip repeated id lookups. One inflate overload calls the
 * other, and that overload inflates the layout and hands the root view to bind. bind looks up each
 * required child by its R.id and then passes all of them, with the root cast to LinearLayout, to
 * the constructor. If any required child is absent, no binding is built and bind throws an
 * exception that names the first missing id. The resulting object only stores references and keeps
 * no other state.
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

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.chart.CustomBarChart;

/**
 * Implements ViewBinding by returning the LinearLayout root from getRoot. Every field is final and
 * assigned exactly once in the constructor, so an instance never changes after construction.
 * Callers normally obtain it through inflate or bind.
 */
public final class SportsHealthBinding implements ViewBinding {
  /**
   * The layout root. bind casts the view it is given to LinearLayout, so a layout whose top
   * element has another type fails with ClassCastException before any field is set.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * bcPressure, bcSleep and bcStep share the app's CustomBarChart type. bind only builds an
   * instance after each of them has been found, so they are non-null when the object comes from
   * bind.
   */
  @NonNull
  public final CustomBarChart bcPressure;

  @NonNull
  public final CustomBarChart bcSleep;

  @NonNull
  public final CustomBarChart bcStep;

  /**
   * The cl fields are ConstraintLayout containers, one per card plus the title bar. Each is looked
   * up independently by id, so moving a view into or out of one of these containers does not
   * change how bind finds it.
   */
  @NonNull
  public final ConstraintLayout clBloodOxygen;

  @NonNull
  public final ConstraintLayout clHealthReport;

  @NonNull
  public final ConstraintLayout clHeart;

  @NonNull
  public final ConstraintLayout clHrv;

  @NonNull
  public final ConstraintLayout clPressure;

  @NonNull
  public final ConstraintLayout clQuickMeasure;

  @NonNull
  public final ConstraintLayout clSleep;

  @NonNull
  public final ConstraintLayout clStep;

  @NonNull
  public final ConstraintLayout clTemperature;

  /**
   * clTitle is the last container looked up, just before the image views. That order matters only
   * for which id the exception names when several views are missing.
   */
  @NonNull
  public final ConstraintLayout clTitle;

  /**
   * ivBack and ivEdit are plain ImageView references. This class attaches no listeners, so any
   * click behaviour must be wired by the code that owns the binding.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBloodOxygen;

  /**
   * Each metric card has a paired image field and a matching Arrow image field. Both must exist in
   * the layout, because bind treats every field as required and has no optional or nullable
   * lookups.
   */
  @NonNull
  public final ImageView ivBloodOxygenArrow;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final ImageView ivHeartArrow;

  @NonNull
  public final ImageView ivHrv;

  @NonNull
  public final ImageView ivHrvArrow;

  @NonNull
  public final ImageView ivPressure;

  @NonNull
  public final ImageView ivPressureArrow;

  @NonNull
  public final ImageView ivSleep;

  @NonNull
  public final ImageView ivSleepArrow;

  @NonNull
  public final ImageView ivStep;

  @NonNull
  public final ImageView ivStepArrow;

  @NonNull
  public final ImageView ivTemperature;

  @NonNull
  public final ImageView ivTemperatureArrow;

  /**
   * The LineChart and ScatterChart types come from the MPAndroidChart library
   * (com.github.mikephil.charting). A layout element with one of these ids but a different class
   * would make the generic findChildViewById call fail with ClassCastException on assignment.
   */
  @NonNull
  public final LineChart lcHeart;

  @NonNull
  public final LineChart lcHrv;

  @NonNull
  public final LineChart lcTemperature;

  /**
   * scBloodOxygen is the only scatter chart. Blood oxygen is the one card shown here that uses
   * that chart type, while heart, HRV and temperature use line charts.
   */
  @NonNull
  public final ScatterChart scBloodOxygen;

  /**
   * Most metric cards expose four TextViews named Count, Time, Title and Unit. Adding a card means
   * adding a field here, a constructor parameter, an assignment and a lookup in bind, all kept in
   * the same order.
   */
  @NonNull
  public final TextView tvBloodOxygenCount;

  @NonNull
  public final TextView tvBloodOxygenTime;

  @NonNull
  public final TextView tvBloodOxygenTitle;

  @NonNull
  public final TextView tvBloodOxygenUnit;

  /**
   * The health report group pairs a Date view with its title and unit, where the metric cards use
   * Time. The quick measure group further down follows the same Date pattern.
   */
  @NonNull
  public final TextView tvHealthReport;

  @NonNull
  public final TextView tvHealthReportDate;

  @NonNull
  public final TextView tvHealthReportTitle;

  @NonNull
  public final TextView tvHealthReportUnit;

  /**
   * The heart card breaks the Count naming and uses tvHeartRate for its value, so code that
   * addresses cards by a naming pattern has to special-case it.
   */
  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final TextView tvHeartTime;

  @NonNull
  public final TextView tvHeartTitle;

  @NonNull
  public final TextView tvHrvCount;

  @NonNull
  public final TextView tvHrvTime;

  @NonNull
  public final TextView tvHrvTitle;

  @NonNull
  public final TextView tvHrvUnit;

  @NonNull
  public final TextView tvPressureCount;

  @NonNull
  public final TextView tvPressureTime;

  @NonNull
  public final TextView tvPressureTitle;

  @NonNull
  public final TextView tvPressureUnit;

  /**
   * tvQuickMeasure, like tvHealthReport, is a value view without a chart. Its container
   * clQuickMeasure is likewise held without any chart field.
   */
  @NonNull
  public final TextView tvQuickMeasure;

  @NonNull
  public final TextView tvQuickMeasureDate;

  @NonNull
  public final TextView tvQuickMeasureTitle;

  @NonNull
  public final TextView tvQuickMeasureUnit;

  /**
   * Sleep is split into separate hour and minute values, each with its own unit view, and has no
   * single Count field. A value such as 7 h 30 min is therefore written as 7 and 30 into two
   * views.
   */
  @NonNull
  public final TextView tvSleepHour;

  @NonNull
  public final TextView tvSleepHourUnit;

  @NonNull
  public final TextView tvSleepMinute;

  @NonNull
  public final TextView tvSleepMinuteUnit;

  @NonNull
  public final TextView tvSleepTime;

  @NonNull
  public final TextView tvSleepTitle;

  @NonNull
  public final TextView tvStepCount;

  @NonNull
  public final TextView tvStepTime;

  @NonNull
  public final TextView tvStepTitle;

  @NonNull
  public final TextView tvStepUnit;

  @NonNull
  public final TextView tvTemperatureCount;

  @NonNull
  public final TextView tvTemperatureTime;

  @NonNull
  public final TextView tvTemperatureTitle;

  @NonNull
  public final TextView tvTemperatureUnit;

  /**
   * tvTitle is the final lookup in bind. When every earlier view exists and only this one is
   * missing, the exception message names tv_title.
   */
  @NonNull
  public final TextView tvTitle;

  public SportsHealthBinding(@NonNull LinearLayout rootView, @NonNull CustomBarChart bcPressure,
      @NonNull CustomBarChart bcSleep, @NonNull CustomBarChart bcStep,
      @NonNull ConstraintLayout clBloodOxygen, @NonNull ConstraintLayout clHealthReport,
      @NonNull ConstraintLayout clHeart, @NonNull ConstraintLayout clHrv,
      @NonNull ConstraintLayout clPressure, @NonNull ConstraintLayout clQuickMeasure,
      @NonNull ConstraintLayout clSleep, @NonNull ConstraintLayout clStep,
      @NonNull ConstraintLayout clTemperature, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivBloodOxygen,
      @NonNull ImageView ivBloodOxygenArrow, @NonNull ImageView ivEdit, @NonNull ImageView ivHeart,
      @NonNull ImageView ivHeartArrow, @NonNull ImageView ivHrv, @NonNull ImageView ivHrvArrow,
      @NonNull ImageView ivPressure, @NonNull ImageView ivPressureArrow,
      @NonNull ImageView ivSleep, @NonNull ImageView ivSleepArrow, @NonNull ImageView ivStep,
      @NonNull ImageView ivStepArrow, @NonNull ImageView ivTemperature,
      @NonNull ImageView ivTemperatureArrow, @NonNull LineChart lcHeart, @NonNull LineChart lcHrv,
      @NonNull LineChart lcTemperature, @NonNull ScatterChart scBloodOxygen,
      @NonNull TextView tvBloodOxygenCount, @NonNull TextView tvBloodOxygenTime,
      @NonNull TextView tvBloodOxygenTitle, @NonNull TextView tvBloodOxygenUnit,
      @NonNull TextView tvHealthReport, @NonNull TextView tvHealthReportDate,
      @NonNull TextView tvHealthReportTitle, @NonNull TextView tvHealthReportUnit,
      @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateUnit, @NonNull TextView tvHeartTime,
      @NonNull TextView tvHeartTitle, @NonNull TextView tvHrvCount, @NonNull TextView tvHrvTime,
      @NonNull TextView tvHrvTitle, @NonNull TextView tvHrvUnit,
      @NonNull TextView tvPressureCount, @NonNull TextView tvPressureTime,
      @NonNull TextView tvPressureTitle, @NonNull TextView tvPressureUnit,
      @NonNull TextView tvQuickMeasure, @NonNull TextView tvQuickMeasureDate,
      @NonNull TextView tvQuickMeasureTitle, @NonNull TextView tvQuickMeasureUnit,
      @NonNull TextView tvSleepHour, @NonNull TextView tvSleepHourUnit,
      @NonNull TextView tvSleepMinute, @NonNull TextView tvSleepMinuteUnit,
      @NonNull TextView tvSleepTime, @NonNull TextView tvSleepTitle, @NonNull TextView tvStepCount,
      @NonNull TextView tvStepTime, @NonNull TextView tvStepTitle, @NonNull TextView tvStepUnit,
      @NonNull TextView tvTemperatureCount, @NonNull TextView tvTemperatureTime,
      @NonNull TextView tvTemperatureTitle, @NonNull TextView tvTemperatureUnit,
      @NonNull TextView tvTitle) {
    // Fields are assigned in declaration order. Order has no effect here, since each assignment is
    // independent, but keeping it aligned with the parameter list makes mismatches easier to spot.
    this.rootView = rootView;
    this.bcPressure = bcPressure;
    this.bcSleep = bcSleep;
    this.bcStep = bcStep;
    this.clBloodOxygen = clBloodOxygen;
    this.clHealthReport = clHealthReport;
    this.clHeart = clHeart;
    this.clHrv = clHrv;
    this.clPressure = clPressure;
    this.clQuickMeasure = clQuickMeasure;
    this.clSleep = clSleep;
    this.clStep = clStep;
    this.clTemperature = clTemperature;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivBloodOxygen = ivBloodOxygen;
    this.ivBloodOxygenArrow = ivBloodOxygenArrow;
    this.ivEdit = ivEdit;
    this.ivHeart = ivHeart;
    this.ivHeartArrow = ivHeartArrow;
    this.ivHrv = ivHrv;
    this.ivHrvArrow = ivHrvArrow;
    this.ivPressure = ivPressure;
    this.ivPressureArrow = ivPressureArrow;
    this.ivSleep = ivSleep;
    this.ivSleepArrow = ivSleepArrow;
    this.ivStep = ivStep;
    this.ivStepArrow = ivStepArrow;
    this.ivTemperature = ivTemperature;
    this.ivTemperatureArrow = ivTemperatureArrow;
    this.lcHeart = lcHeart;
    this.lcHrv = lcHrv;
    this.lcTemperature = lcTemperature;
    this.scBloodOxygen = scBloodOxygen;
    this.tvBloodOxygenCount = tvBloodOxygenCount;
    this.tvBloodOxygenTime = tvBloodOxygenTime;
    this.tvBloodOxygenTitle = tvBloodOxygenTitle;
    this.tvBloodOxygenUnit = tvBloodOxygenUnit;
    this.tvHealthReport = tvHealthReport;
    this.tvHealthReportDate = tvHealthReportDate;
    this.tvHealthReportTitle = tvHealthReportTitle;
    this.tvHealthReportUnit = tvHealthReportUnit;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.tvHeartTime = tvHeartTime;
    this.tvHeartTitle = tvHeartTitle;
    this.tvHrvCount = tvHrvCount;
    this.tvHrvTime = tvHrvTime;
    this.tvHrvTitle = tvHrvTitle;
    this.tvHrvUnit = tvHrvUnit;
    this.tvPressureCount = tvPressureCount;
    this.tvPressureTime = tvPressureTime;
    this.tvPressureTitle = tvPressureTitle;
    this.tvPressureUnit = tvPressureUnit;
    this.tvQuickMeasure = tvQuickMeasure;
    this.tvQuickMeasureDate = tvQuickMeasureDate;
    this.tvQuickMeasureTitle = tvQuickMeasureTitle;
    this.tvQuickMeasureUnit = tvQuickMeasureUnit;
    this.tvSleepHour = tvSleepHour;
    this.tvSleepHourUnit = tvSleepHourUnit;
    this.tvSleepMinute = tvSleepMinute;
    this.tvSleepMinuteUnit = tvSleepMinuteUnit;
    this.tvSleepTime = tvSleepTime;
    this.tvSleepTitle = tvSleepTitle;
    this.tvStepCount = tvStepCount;
    this.tvStepTime = tvStepTime;
    this.tvStepTitle = tvStepTitle;
    this.tvStepUnit = tvStepUnit;
    this.tvTemperatureCount = tvTemperatureCount;
    this.tvTemperatureTime = tvTemperatureTime;
    this.tvTemperatureTitle = tvTemperatureTitle;
    this.tvTemperatureUnit = tvTemperatureUnit;
    this.tvTitle = tvTitle;
  }

  /**
   * Satisfies ViewBinding.getRoot and narrows the return type to LinearLayout, so callers can use
   * LinearLayout methods without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root stored at construction. This is the view an activity would pass to
    // setContentView.
    return rootView;
  }

  /**
   * Convenience overload for when there is no parent, for example an activity building its own
   * content view.
   */
  @NonNull
  public static SportsHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToParent false never reaches the addView branch below, so
    // the null parent is harmless here.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and optionally attaches it. If attachToParent is true, parent must be
   * non-null, because the code calls parent.addView directly and a null parent throws
   * NullPointerException.
   */
  @NonNull
  public static SportsHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching. LayoutInflater returns the
    // parent rather than the new view when attachToRoot is true, and bind needs the layout's own
    // root. A non-null parent still supplies layout parameters for the root.
    View root = inflater.inflate(R.layout.activity_sports_health, parent, false);
    // Attachment is done by hand after inflation, so the returned binding's root is the inflated
    // layout whether or not it was added to the parent.
    if (attachToParent) {
      // Appends the root as the last child of parent.
      parent.addView(root);
    }
    // Binding happens after any attachment. A bind failure therefore leaves the view already added
    // to parent.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree, such as one inflated elsewhere. Every child id
   * below is required, and the root must be a LinearLayout because of the cast at the end.
   */
  @NonNull
  public static SportsHealthBinding bind(@NonNull View rootView) {
    // Views are looked up in turn; the first missing one leaves the block with its id.
    int id;
    // A labeled block stands in for a chain of nested ifs. Every successful lookup falls through
    // to the next one, and only a complete set reaches the return statement inside the block.
    missingId: {
      // id is reassigned before each lookup, so after a break it holds exactly the id whose view
      // was not found.
      id = R.id.bc_pressure;
      // ViewBindings.findChildViewById searches the children of rootView for the id and returns
      // null when none matches. The returned type is inferred from the local variable.
      CustomBarChart bcPressure = ViewBindings.findChildViewById(rootView, id);
      // Stops at the first absent view without checking the rest. If bc_pressure and tv_title are
      // both missing, only bc_pressure is reported.
      if (bcPressure == null) {
        break missingId;
      }

      id = R.id.bc_sleep;
      CustomBarChart bcSleep = ViewBindings.findChildViewById(rootView, id);
      if (bcSleep == null) {
        break missingId;
      }

      id = R.id.bc_step;
      CustomBarChart bcStep = ViewBindings.findChildViewById(rootView, id);
      if (bcStep == null) {
        break missingId;
      }

      id = R.id.cl_blood_oxygen;
      ConstraintLayout clBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (clBloodOxygen == null) {
        break missingId;
      }

      id = R.id.cl_health_report;
      ConstraintLayout clHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (clHealthReport == null) {
        break missingId;
      }

      id = R.id.cl_heart;
      ConstraintLayout clHeart = ViewBindings.findChildViewById(rootView, id);
      if (clHeart == null) {
        break missingId;
      }

      id = R.id.cl_hrv;
      ConstraintLayout clHrv = ViewBindings.findChildViewById(rootView, id);
      if (clHrv == null) {
        break missingId;
      }

      id = R.id.cl_pressure;
      ConstraintLayout clPressure = ViewBindings.findChildViewById(rootView, id);
      if (clPressure == null) {
        break missingId;
      }

      id = R.id.cl_quick_measure;
      ConstraintLayout clQuickMeasure = ViewBindings.findChildViewById(rootView, id);
      if (clQuickMeasure == null) {
        break missingId;
      }

      id = R.id.cl_sleep;
      ConstraintLayout clSleep = ViewBindings.findChildViewById(rootView, id);
      if (clSleep == null) {
        break missingId;
      }

      id = R.id.cl_step;
      ConstraintLayout clStep = ViewBindings.findChildViewById(rootView, id);
      if (clStep == null) {
        break missingId;
      }

      id = R.id.cl_temperature;
      ConstraintLayout clTemperature = ViewBindings.findChildViewById(rootView, id);
      if (clTemperature == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field name, not in layout order. For example, a
      // layout missing both iv_edit and tv_title reports iv_edit, because it is checked first.
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_blood_oxygen;
      ImageView ivBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodOxygen == null) {
        break missingId;
      }

      id = R.id.iv_blood_oxygen_arrow;
      ImageView ivBloodOxygenArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivBloodOxygenArrow == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_heart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.iv_heart_arrow;
      ImageView ivHeartArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHeartArrow == null) {
        break missingId;
      }

      id = R.id.iv_hrv;
      ImageView ivHrv = ViewBindings.findChildViewById(rootView, id);
      if (ivHrv == null) {
        break missingId;
      }

      id = R.id.iv_hrv_arrow;
      ImageView ivHrvArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivHrvArrow == null) {
        break missingId;
      }

      id = R.id.iv_pressure;
      ImageView ivPressure = ViewBindings.findChildViewById(rootView, id);
      if (ivPressure == null) {
        break missingId;
      }

      id = R.id.iv_pressure_arrow;
      ImageView ivPressureArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivPressureArrow == null) {
        break missingId;
      }

      id = R.id.iv_sleep;
      ImageView ivSleep = ViewBindings.findChildViewById(rootView, id);
      if (ivSleep == null) {
        break missingId;
      }

      id = R.id.iv_sleep_arrow;
      ImageView ivSleepArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivSleepArrow == null) {
        break missingId;
      }

      id = R.id.iv_step;
      ImageView ivStep = ViewBindings.findChildViewById(rootView, id);
      if (ivStep == null) {
        break missingId;
      }

      id = R.id.iv_step_arrow;
      ImageView ivStepArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivStepArrow == null) {
        break missingId;
      }

      id = R.id.iv_temperature;
      ImageView ivTemperature = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperature == null) {
        break missingId;
      }

      id = R.id.iv_temperature_arrow;
      ImageView ivTemperatureArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTemperatureArrow == null) {
        break missingId;
      }

      // If a view with this id exists but is not a LineChart, assigning it to lcHeart throws
      // ClassCastException rather than taking the missing-id path.
      id = R.id.lc_heart;
      LineChart lcHeart = ViewBindings.findChildViewById(rootView, id);
      if (lcHeart == null) {
        break missingId;
      }

      id = R.id.lc_hrv;
      LineChart lcHrv = ViewBindings.findChildViewById(rootView, id);
      if (lcHrv == null) {
        break missingId;
      }

      id = R.id.lc_temperature;
      LineChart lcTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lcTemperature == null) {
        break missingId;
      }

      // The scatter chart lookup sits between the line charts and the text views, following the
      // same alphabetical ordering by field name.
      id = R.id.sc_blood_oxygen;
      ScatterChart scBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (scBloodOxygen == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_count;
      TextView tvBloodOxygenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenCount == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_time;
      TextView tvBloodOxygenTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenTime == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_title;
      TextView tvBloodOxygenTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenTitle == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_unit;
      TextView tvBloodOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenUnit == null) {
        break missingId;
      }

      id = R.id.tv_health_report;
      TextView tvHealthReport = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthReport == null) {
        break missingId;
      }

      id = R.id.tv_health_report_date;
      TextView tvHealthReportDate = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthReportDate == null) {
        break missingId;
      }

      id = R.id.tv_health_report_title;
      TextView tvHealthReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthReportTitle == null) {
        break missingId;
      }

      id = R.id.tv_health_report_unit;
      TextView tvHealthReportUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHealthReportUnit == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate;
      TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_heart_rate_unit;
      TextView tvHeartRateUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartRateUnit == null) {
        break missingId;
      }

      id = R.id.tv_heart_time;
      TextView tvHeartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartTime == null) {
        break missingId;
      }

      id = R.id.tv_heart_title;
      TextView tvHeartTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeartTitle == null) {
        break missingId;
      }

      id = R.id.tv_hrv_count;
      TextView tvHrvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvCount == null) {
        break missingId;
      }

      id = R.id.tv_hrv_time;
      TextView tvHrvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvTime == null) {
        break missingId;
      }

      id = R.id.tv_hrv_title;
      TextView tvHrvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvTitle == null) {
        break missingId;
      }

      id = R.id.tv_hrv_unit;
      TextView tvHrvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvUnit == null) {
        break missingId;
      }

      id = R.id.tv_pressure_count;
      TextView tvPressureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureCount == null) {
        break missingId;
      }

      id = R.id.tv_pressure_time;
      TextView tvPressureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureTime == null) {
        break missingId;
      }

      id = R.id.tv_pressure_title;
      TextView tvPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureTitle == null) {
        break missingId;
      }

      id = R.id.tv_pressure_unit;
      TextView tvPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_quick_measure;
      TextView tvQuickMeasure = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMeasure == null) {
        break missingId;
      }

      id = R.id.tv_quick_measure_date;
      TextView tvQuickMeasureDate = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMeasureDate == null) {
        break missingId;
      }

      id = R.id.tv_quick_measure_title;
      TextView tvQuickMeasureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMeasureTitle == null) {
        break missingId;
      }

      id = R.id.tv_quick_measure_unit;
      TextView tvQuickMeasureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvQuickMeasureUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_hour;
      TextView tvSleepHour = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepHour == null) {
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

      id = R.id.tv_sleep_minute_unit;
      TextView tvSleepMinuteUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepMinuteUnit == null) {
        break missingId;
      }

      id = R.id.tv_sleep_time;
      TextView tvSleepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTime == null) {
        break missingId;
      }

      id = R.id.tv_sleep_title;
      TextView tvSleepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSleepTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_count;
      TextView tvStepCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStepCount == null) {
        break missingId;
      }

      id = R.id.tv_step_time;
      TextView tvStepTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTime == null) {
        break missingId;
      }

      id = R.id.tv_step_title;
      TextView tvStepTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStepTitle == null) {
        break missingId;
      }

      id = R.id.tv_step_unit;
      TextView tvStepUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvStepUnit == null) {
        break missingId;
      }

      id = R.id.tv_temperature_count;
      TextView tvTemperatureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureCount == null) {
        break missingId;
      }

      id = R.id.tv_temperature_time;
      TextView tvTemperatureTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTime == null) {
        break missingId;
      }

      id = R.id.tv_temperature_title;
      TextView tvTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureTitle == null) {
        break missingId;
      }

      id = R.id.tv_temperature_unit;
      TextView tvTemperatureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureUnit == null) {
        break missingId;
      }

      // Last required lookup. Reaching the return below means every field has a non-null view.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children are found, so a wrong root type
      // surfaces as ClassCastException at this point and not as a missing-id error.
      return new SportsHealthBinding((LinearLayout) rootView, bcPressure, bcSleep, bcStep,
          clBloodOxygen, clHealthReport, clHeart, clHrv, clPressure, clQuickMeasure, clSleep,
          clStep, clTemperature, clTitle, ivBack, ivBloodOxygen, ivBloodOxygenArrow, ivEdit, ivHeart,
          ivHeartArrow, ivHrv, ivHrvArrow, ivPressure, ivPressureArrow, ivSleep, ivSleepArrow,
          ivStep, ivStepArrow, ivTemperature, ivTemperatureArrow, lcHeart, lcHrv, lcTemperature,
          scBloodOxygen, tvBloodOxygenCount, tvBloodOxygenTime, tvBloodOxygenTitle,
          tvBloodOxygenUnit, tvHealthReport, tvHealthReportDate, tvHealthReportTitle,
          tvHealthReportUnit, tvHeartRate, tvHeartRateUnit, tvHeartTime, tvHeartTitle, tvHrvCount,
          tvHrvTime, tvHrvTitle, tvHrvUnit, tvPressureCount, tvPressureTime, tvPressureTitle,
          tvPressureUnit, tvQuickMeasure, tvQuickMeasureDate, tvQuickMeasureTitle,
          tvQuickMeasureUnit, tvSleepHour, tvSleepHourUnit, tvSleepMinute, tvSleepMinuteUnit,
          tvSleepTime, tvSleepTitle, tvStepCount, tvStepTime, tvStepTitle, tvStepUnit,
          tvTemperatureCount, tvTemperatureTime, tvTemperatureTitle, tvTemperatureUnit, tvTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name, so the message shows a readable package, type and entry name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a missing view as NullPointerException. Callers that want to handle a layout
    // mismatch need to catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
