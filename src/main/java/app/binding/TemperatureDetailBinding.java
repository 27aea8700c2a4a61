/*
 * Binds the activity_temperature_detail layout: a title bar with back and edit icons, ivDayLeft
 * and ivDayRight icons with date and time texts, a line chart, highest, lowest and average texts,
 * and an about text with its own title. inflate creates the tree and forwards it to bind. bind
 * resolves the fifteen children and builds the binding around the LinearLayout root. bind may also
 * be called on a tree that already exists, and either way a missing child makes it throw with that
 * child's ID.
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
import com.valmevio.notes.R;

/**
 * An instance keeps fixed references to one view tree; every field is final, and each was checked
 * to exist before the constructor ran.
 */
public final class TemperatureDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind obtains it by casting, so the root
   * must be a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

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

  /**
   * A chart view from the MPAndroidChart library; the view with ID lc_day_temperature must really
   * be a LineChart.
   */
  @NonNull
  public final LineChart lcDayTemperature;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAboutTemperature;

  @NonNull
  public final TextView tvAboutTemperatureTitle;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvTemperatureAverage;

  @NonNull
  public final TextView tvTemperatureHighest;

  @NonNull
  public final TextView tvTemperatureLowest;

  @NonNull
  public final TextView tvTitle;

  public TemperatureDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft,
      @NonNull ImageView ivDayRight, @NonNull ImageView ivEdit,
      @NonNull LineChart lcDayTemperature, @NonNull LinearLayout llTime,
      @NonNull TextView tvAboutTemperature, @NonNull TextView tvAboutTemperatureTitle,
      @NonNull TextView tvDayDate, @NonNull TextView tvDayTime,
      @NonNull TextView tvTemperatureAverage, @NonNull TextView tvTemperatureHighest,
      @NonNull TextView tvTemperatureLowest, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivEdit = ivEdit;
    this.lcDayTemperature = lcDayTemperature;
    this.llTime = llTime;
    this.tvAboutTemperature = tvAboutTemperature;
    this.tvAboutTemperatureTitle = tvAboutTemperatureTitle;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvTemperatureAverage = tvTemperatureAverage;
    this.tvTemperatureHighest = tvTemperatureHighest;
    this.tvTemperatureLowest = tvTemperatureLowest;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemperatureDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the root's layout_ attributes and leaves the tree
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TemperatureDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, because it would then return the parent instead of the layout
    // root that bind expects.
    View root = inflater.inflate(R.layout.activity_temperature_detail, parent, false);
    // When this is true, parent must be non-null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemperatureDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check jumps out of this labeled block past the return, leaving id set to the ID
    // that failed; only when all fifteen checks pass is the binding built.
    missingId: {
      // Lookups follow the constructor's argument order, so when several views are missing only
      // the first in that order, starting with cl_title, is reported.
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

      // A view with this ID but of another type fails with ClassCastException on assignment,
      // before the null check can run.
      id = R.id.lc_day_temperature;
      LineChart lcDayTemperature = ViewBindings.findChildViewById(rootView, id);
      if (lcDayTemperature == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      // tv_about_temperature and tv_about_temperature_title are both required; taking either out
      // of the layout makes bind throw.
      id = R.id.tv_about_temperature;
      TextView tvAboutTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTemperature == null) {
        break missingId;
      }

      id = R.id.tv_about_temperature_title;
      TextView tvAboutTemperatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutTemperatureTitle == null) {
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

      // The average, highest and lowest texts are looked up in that order, so a layout missing all
      // three reports tv_temperature_average.
      id = R.id.tv_temperature_average;
      TextView tvTemperatureAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureAverage == null) {
        break missingId;
      }

      id = R.id.tv_temperature_highest;
      TextView tvTemperatureHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureHighest == null) {
        break missingId;
      }

      id = R.id.tv_temperature_lowest;
      TextView tvTemperatureLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperatureLowest == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every child has been found, so a wrong root
      // type shows up as ClassCastException, not as a missing-view error.
      return new TemperatureDetailBinding((LinearLayout) rootView, clTitle, ivBack, ivDayLeft,
          ivDayRight, ivEdit, lcDayTemperature, llTime, tvAboutTemperature,
          tvAboutTemperatureTitle, tvDayDate, tvDayTime, tvTemperatureAverage, tvTemperatureHighest,
          tvTemperatureLowest, tvTitle);
    }
    // Example: if tv_temperature_lowest is absent, id still holds R.id.tv_temperature_lowest, and
    // the message ends with a name of the form package:id/tv_temperature_lowest.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
