/*
 * Holds typed references to the views of the activity_blood_oxygen_detail layout, so callers reach
 * each widget through a field instead of looking it up by ID. Either inflate overload builds the
 * view tree and hands it to bind. bind finds all fifteen children and passes them, with the
 * LinearLayout root, to the constructor. bind can also be called directly on a tree that already
 * exists, and it throws when any required child is absent.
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

import com.github.mikephil.charting.charts.ScatterChart;
import com.valmevio.notes.R;

/**
 * The public constructor stores its arguments as given, so the non-null promise on every field
 * holds only because bind has checked each view before calling it.
 */
public final class BloodOxygenDetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout, returned by getRoot; bind gets it by casting the view it was
   * given, so that view must be a LinearLayout.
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

  @NonNull
  public final ImageView ivOpenRealTime;

  @NonNull
  public final LinearLayout llBloodOxygenCount;

  @NonNull
  public final LinearLayout llRealTimeBloodOxygen;

  @NonNull
  public final LinearLayout llTime;

  /**
   * A chart view from the MPAndroidChart library; the view with ID sc_day_chart must really be a
   * ScatterChart, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final ScatterChart scDayChart;

  @NonNull
  public final TextView tvBloodOxygenNum;

  @NonNull
  public final TextView tvBloodOxygenUnit;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvTitle;

  public BloodOxygenDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTitle, @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft,
      @NonNull ImageView ivDayRight, @NonNull ImageView ivEdit, @NonNull ImageView ivOpenRealTime,
      @NonNull LinearLayout llBloodOxygenCount, @NonNull LinearLayout llRealTimeBloodOxygen,
      @NonNull LinearLayout llTime, @NonNull ScatterChart scDayChart,
      @NonNull TextView tvBloodOxygenNum, @NonNull TextView tvBloodOxygenUnit,
      @NonNull TextView tvDayDate, @NonNull TextView tvDayTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivEdit = ivEdit;
    this.ivOpenRealTime = ivOpenRealTime;
    this.llBloodOxygenCount = llBloodOxygenCount;
    this.llRealTimeBloodOxygen = llRealTimeBloodOxygen;
    this.llTime = llTime;
    this.scDayChart = scDayChart;
    this.tvBloodOxygenNum = tvBloodOxygenNum;
    this.tvBloodOxygenUnit = tvBloodOxygenUnit;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BloodOxygenDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container against which to resolve the root's layout_
    // attributes, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BloodOxygenDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, because when it attaches itself it returns the
    // parent instead of the layout root, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_blood_oxygen_detail, parent, false);
    // parent must be non-null whenever attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BloodOxygenDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A failed check breaks out of this labeled block, skipping the return, while id still holds
    // the ID that was being looked up; reaching the return means every check passed.
    missingId: {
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

      id = R.id.ll_blood_oxygen_count;
      LinearLayout llBloodOxygenCount = ViewBindings.findChildViewById(rootView, id);
      if (llBloodOxygenCount == null) {
        break missingId;
      }

      id = R.id.ll_real_time_blood_oxygen;
      LinearLayout llRealTimeBloodOxygen = ViewBindings.findChildViewById(rootView, id);
      if (llRealTimeBloodOxygen == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.sc_day_chart;
      ScatterChart scDayChart = ViewBindings.findChildViewById(rootView, id);
      if (scDayChart == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_num;
      TextView tvBloodOxygenNum = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenNum == null) {
        break missingId;
      }

      id = R.id.tv_blood_oxygen_unit;
      TextView tvBloodOxygenUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvBloodOxygenUnit == null) {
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

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; a root of another type fails
      // here with ClassCastException even after every child was found.
      return new BloodOxygenDetailBinding((LinearLayout) rootView, clTitle, ivBack, ivDayLeft,
          ivDayRight, ivEdit, ivOpenRealTime, llBloodOxygenCount, llRealTimeBloodOxygen, llTime,
          scDayChart, tvBloodOxygenNum, tvBloodOxygenUnit, tvDayDate, tvDayTime, tvTitle);
    }
    // Example: if iv_day_left is absent, id still equals R.id.iv_day_left here, getResourceName
    // gives a name of the form package:id/iv_day_left, and the exception message ends with it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
