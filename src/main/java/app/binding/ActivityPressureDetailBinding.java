/*
 * Gives typed access to the views of the activity_pressure_detail layout, whose LinearLayout root
 * holds a CustomBarChart, a title bar, five image views, three nested LinearLayouts and ten text
 * views. Both inflate overloads funnel into bind, which resolves the twenty children by id under
 * the root and builds the binding in one constructor call. A view tree inflated elsewhere can also
 * be handed to bind directly. Construction through bind is all-or-nothing: one missing id makes it
 * throw rather than return a partly filled binding, which is what backs the @NonNull fields.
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

public final class ActivityPressureDetailBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CustomBarChart bcDayPressure;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivDayLeft;

  @NonNull
  public final ImageView ivDayRight;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivOpenRealTime;

  @NonNull
  public final LinearLayout llPressureCount;

  @NonNull
  public final LinearLayout llRealTimePressure;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAboutPressure;

  @NonNull
  public final TextView tvAboutPressureTitle;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvPressureAverage;

  @NonNull
  public final TextView tvPressureCount;

  @NonNull
  public final TextView tvPressureHighest;

  @NonNull
  public final TextView tvPressureLowest;

  @NonNull
  public final TextView tvPressureUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stores the twenty views in the order given. Most share a type, so swapping arguments such as
   * tvPressureHighest and tvPressureLowest still compiles but binds each to the other's field.
   */
  public ActivityPressureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CustomBarChart bcDayPressure, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft, @NonNull ImageView ivDayRight,
      @NonNull ImageView ivEdit, @NonNull ImageView ivOpenRealTime,
      @NonNull LinearLayout llPressureCount, @NonNull LinearLayout llRealTimePressure,
      @NonNull LinearLayout llTime, @NonNull TextView tvAboutPressure,
      @NonNull TextView tvAboutPressureTitle, @NonNull TextView tvDayDate,
      @NonNull TextView tvDayTime, @NonNull TextView tvPressureAverage,
      @NonNull TextView tvPressureCount, @NonNull TextView tvPressureHighest,
      @NonNull TextView tvPressureLowest, @NonNull TextView tvPressureUnit,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bcDayPressure = bcDayPressure;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivEdit = ivEdit;
    this.ivOpenRealTime = ivOpenRealTime;
    this.llPressureCount = llPressureCount;
    this.llRealTimePressure = llRealTimePressure;
    this.llTime = llTime;
    this.tvAboutPressure = tvAboutPressure;
    this.tvAboutPressureTitle = tvAboutPressureTitle;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvPressureAverage = tvPressureAverage;
    this.tvPressureCount = tvPressureCount;
    this.tvPressureHighest = tvPressureHighest;
    this.tvPressureLowest = tvPressureLowest;
    this.tvPressureUnit = tvPressureUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPressureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, leaving the root detached and without layout params
    // derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPressureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, and a given parent only shapes the root's layout params.
    // The manual addView below runs only when attachToParent is true, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.activity_pressure_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child is reported only once the root is already
    // inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPressureDetailBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null the break leaves id
    // pointing at that view. bc_day_pressure is checked first and tv_title last, so when several
    // views are missing only the earliest in this order is reported.
    missingId: {
      id = R.id.bc_day_pressure;
      // findChildViewById is generic, so the result is cast to CustomBarChart on assignment. A
      // view with this id but of another type throws ClassCastException instead of taking the
      // missing-view path.
      CustomBarChart bcDayPressure = ViewBindings.findChildViewById(rootView, id);
      if (bcDayPressure == null) {
        break missingId;
      }

      id = R.id.cl_title;
      ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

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

      id = R.id.iv_edit;
      ImageView ivEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.iv_open_real_time;
      ImageView ivOpenRealTime = ViewBindings.findChildViewById(rootView, id);
      if (ivOpenRealTime == null) {
        break missingId;
      }

      id = R.id.ll_pressure_count;
      LinearLayout llPressureCount = ViewBindings.findChildViewById(rootView, id);
      if (llPressureCount == null) {
        break missingId;
      }

      id = R.id.ll_real_time_pressure;
      LinearLayout llRealTimePressure = ViewBindings.findChildViewById(rootView, id);
      if (llRealTimePressure == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_about_pressure;
      TextView tvAboutPressure = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutPressure == null) {
        break missingId;
      }

      id = R.id.tv_about_pressure_title;
      TextView tvAboutPressureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutPressureTitle == null) {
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

      id = R.id.tv_pressure_average;
      TextView tvPressureAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureAverage == null) {
        break missingId;
      }

      id = R.id.tv_pressure_count;
      TextView tvPressureCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureCount == null) {
        break missingId;
      }

      id = R.id.tv_pressure_highest;
      TextView tvPressureHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureHighest == null) {
        break missingId;
      }

      id = R.id.tv_pressure_lowest;
      TextView tvPressureLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureLowest == null) {
        break missingId;
      }

      id = R.id.tv_pressure_unit;
      TextView tvPressureUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPressureUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast of the root to LinearLayout can still throw ClassCastException after all twenty
      // lookups succeed.
      return new ActivityPressureDetailBinding((LinearLayout) rootView, bcDayPressure, clTitle,
          ivBack, ivDayLeft, ivDayRight, ivEdit, ivOpenRealTime, llPressureCount,
          llRealTimePressure, llTime, tvAboutPressure, tvAboutPressureTitle, tvDayDate, tvDayTime,
          tvPressureAverage, tvPressureCount, tvPressureHighest, tvPressureLowest, tvPressureUnit,
          tvTitle);
    }
    // Reached only through a break; getResourceName turns the saved int id into its
    // "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException is raised explicitly rather than by a dereference, so its message
    // carries the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
