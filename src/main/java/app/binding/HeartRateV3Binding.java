/*
 * Binds the activity_heart_rate_v3 layout, whose root is a LinearLayout, to nineteen typed child
 * views: a title ConstraintLayout, five ImageViews, a LineChart, four LinearLayouts and eight
 * TextViews. Callers either inflate the layout through an inflate overload or pass an existing
 * view to bind. Either way, bind resolves every id in a fixed order before building the object.
 * The first id that resolves to nothing stops the lookups and ends in a NullPointerException
 * carrying that id's resource name.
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

public final class HeartRateV3Binding implements ViewBinding {
  /**
   * The root view exactly as passed to bind. getRoot returns this same object.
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

  /**
   * Declared as the chart library's LineChart. The view under lc_day_heart_rate must be that class
   * or a subclass, or the lookup in bind fails with ClassCastException rather than breaking out.
   */
  @NonNull
  public final LineChart lcDayHeartRate;

  @NonNull
  public final LinearLayout llHeartRate;

  @NonNull
  public final LinearLayout llRealTimeHeartRate;

  @NonNull
  public final LinearLayout llSystemLanguage;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAboutHeartRate;

  @NonNull
  public final TextView tvAboutHeartRateTitle;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvHeartRate;

  @NonNull
  public final TextView tvHeartRateUnit;

  @NonNull
  public final TextView tvRealTimeHeartRate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns the twenty views without any check. Building the object directly skips the null checks
   * that bind performs, so callers must supply real views themselves.
   */
  public HeartRateV3Binding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft, @NonNull ImageView ivDayRight,
      @NonNull ImageView ivEdit, @NonNull ImageView ivOpenRealTime,
      @NonNull LineChart lcDayHeartRate, @NonNull LinearLayout llHeartRate,
      @NonNull LinearLayout llRealTimeHeartRate, @NonNull LinearLayout llSystemLanguage,
      @NonNull LinearLayout llTime, @NonNull TextView tvAboutHeartRate,
      @NonNull TextView tvAboutHeartRateTitle, @NonNull TextView tvDayDate,
      @NonNull TextView tvDayTime, @NonNull TextView tvHeartRate, @NonNull TextView tvHeartRateUnit,
      @NonNull TextView tvRealTimeHeartRate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivEdit = ivEdit;
    this.ivOpenRealTime = ivOpenRealTime;
    this.lcDayHeartRate = lcDayHeartRate;
    this.llHeartRate = llHeartRate;
    this.llRealTimeHeartRate = llRealTimeHeartRate;
    this.llSystemLanguage = llSystemLanguage;
    this.llTime = llTime;
    this.tvAboutHeartRate = tvAboutHeartRate;
    this.tvAboutHeartRateTitle = tvAboutHeartRateTitle;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvHeartRate = tvHeartRate;
    this.tvHeartRateUnit = tvHeartRateUnit;
    this.tvRealTimeHeartRate = tvRealTimeHeartRate;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use the root without
   * casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeartRateV3Binding inflate(@NonNull LayoutInflater inflater) {
    // Builds the layout with no parent: no layout params come from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeartRateV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params here; attaching is a separate step below.
    // When attachToParent is true, parent must not be null, or addView throws before bind runs.
    View root = inflater.inflate(R.layout.activity_heart_rate_v3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeartRateV3Binding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id still in "id".
    int id;
    missingId: {
      // Lookups run in declaration order. With iv_edit absent, the thrown message names iv_edit,
      // and later ids such as tv_title are never looked up.
      id = R.id.cl_title;
      // The generic return of findChildViewById is cast to the declared type on assignment. A view
      // of another class under a known id throws ClassCastException instead of taking the break.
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

      id = R.id.lc_day_heart_rate;
      LineChart lcDayHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (lcDayHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_heart_rate;
      LinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_real_time_heart_rate;
      LinearLayout llRealTimeHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (llRealTimeHeartRate == null) {
        break missingId;
      }

      id = R.id.ll_system_language;
      LinearLayout llSystemLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llSystemLanguage == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_about_heart_rate;
      TextView tvAboutHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutHeartRate == null) {
        break missingId;
      }

      id = R.id.tv_about_heart_rate_title;
      TextView tvAboutHeartRateTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutHeartRateTitle == null) {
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

      id = R.id.tv_real_time_heart_rate;
      TextView tvRealTimeHeartRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRealTimeHeartRate == null) {
        break missingId;
      }

      // This is the last lookup. Getting past it means all nineteen ids resolved to views of the
      // expected types.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. If it is not a LinearLayout,
      // ClassCastException is thrown here.
      return new HeartRateV3Binding((LinearLayout) rootView, clTitle, ivBack, ivDayLeft, ivDayRight,
          ivEdit, ivOpenRealTime, lcDayHeartRate, llHeartRate, llRealTimeHeartRate,
          llSystemLanguage, llTime, tvAboutHeartRate, tvAboutHeartRateTitle, tvDayDate, tvDayTime,
          tvHeartRate, tvHeartRateUnit, tvRealTimeHeartRate, tvTitle);
    }
    // Reached only through a break, so id holds the first unresolved id. getResourceName converts
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
