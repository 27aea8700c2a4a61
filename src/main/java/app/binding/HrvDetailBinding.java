/*
 * Binds the activity_hrv_detail layout to typed fields: a title container, four image views, a
 * LineChart, two LinearLayouts and ten text views under a LinearLayout root. inflate creates the
 * tree from the layout and hands its root to bind. bind resolves eighteen children by ID in a
 * fixed order and, only when all are present, passes them with the root to the constructor. A
 * missing child stops the lookup at once and raises an exception naming that ID, so every field of
 * a built binding is non-null.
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
 * 说明：activity_hrv_detail布局文件实体映射类
 */
public final class HrvDetailBinding implements ViewBinding {
  /**
   * Root of the layout and the value of getRoot; bind casts the given view to LinearLayout, so it
   * must be the layout's top element.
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
  public final LineChart lcDayHrv;

  @NonNull
  public final LinearLayout llHrv;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final TextView tvAboutHrv;

  @NonNull
  public final TextView tvAboutHrvTitle;

  @NonNull
  public final TextView tvDayDate;

  @NonNull
  public final TextView tvDayTime;

  @NonNull
  public final TextView tvHrv;

  @NonNull
  public final TextView tvHrvAverage;

  @NonNull
  public final TextView tvHrvHighest;

  @NonNull
  public final TextView tvHrvLowest;

  @NonNull
  public final TextView tvHrvUnit;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes the root plus the eighteen children in the same order bind finds them; it does no checks
   * of its own, so code calling it directly must supply non-null views itself.
   */
  public HrvDetailBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout clTitle,
      @NonNull ImageView ivBack, @NonNull ImageView ivDayLeft, @NonNull ImageView ivDayRight,
      @NonNull ImageView ivEdit, @NonNull LineChart lcDayHrv, @NonNull LinearLayout llHrv,
      @NonNull LinearLayout llTime, @NonNull TextView tvAboutHrv,
      @NonNull TextView tvAboutHrvTitle, @NonNull TextView tvDayDate, @NonNull TextView tvDayTime,
      @NonNull TextView tvHrv, @NonNull TextView tvHrvAverage, @NonNull TextView tvHrvHighest,
      @NonNull TextView tvHrvLowest, @NonNull TextView tvHrvUnit, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivBack = ivBack;
    this.ivDayLeft = ivDayLeft;
    this.ivDayRight = ivDayRight;
    this.ivEdit = ivEdit;
    this.lcDayHrv = lcDayHrv;
    this.llHrv = llHrv;
    this.llTime = llTime;
    this.tvAboutHrv = tvAboutHrv;
    this.tvAboutHrvTitle = tvAboutHrvTitle;
    this.tvDayDate = tvDayDate;
    this.tvDayTime = tvDayTime;
    this.tvHrv = tvHrv;
    this.tvHrvAverage = tvHrvAverage;
    this.tvHrvHighest = tvHrvHighest;
    this.tvHrvLowest = tvHrvLowest;
    this.tvHrvUnit = tvHrvUnit;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HrvDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HrvDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the root is added by hand below, which needs
    // a non-null parent when that flag is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_hrv_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing child throws only after the root has already
    // been added to the parent.
    return bind(root);
  }

  @NonNull
  public static HrvDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing ID is reported.
    int id;
    missingId: {
      // The order of these lookups fixes which ID is reported: if both iv_day_left and tv_hrv are
      // absent, the break at iv_day_left fires first, tv_hrv is never searched, and the message
      // names iv_day_left.
      id = R.id.cl_title;
      // findChildViewById searches the descendants of rootView and is generic, so each result is
      // cast to the local's declared type on assignment; a view with a matching ID but the wrong
      // type fails with ClassCastException.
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

      id = R.id.lc_day_hrv;
      // LineChart comes from the MPAndroidChart library; bind only checks that a view of that type
      // with lc_day_hrv exists and sets nothing on it.
      LineChart lcDayHrv = ViewBindings.findChildViewById(rootView, id);
      if (lcDayHrv == null) {
        break missingId;
      }

      id = R.id.ll_hrv;
      LinearLayout llHrv = ViewBindings.findChildViewById(rootView, id);
      if (llHrv == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.tv_about_hrv;
      TextView tvAboutHrv = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutHrv == null) {
        break missingId;
      }

      id = R.id.tv_about_hrv_title;
      TextView tvAboutHrvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAboutHrvTitle == null) {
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

      id = R.id.tv_hrv;
      TextView tvHrv = ViewBindings.findChildViewById(rootView, id);
      if (tvHrv == null) {
        break missingId;
      }

      id = R.id.tv_hrv_average;
      TextView tvHrvAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvAverage == null) {
        break missingId;
      }

      id = R.id.tv_hrv_highest;
      TextView tvHrvHighest = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvHighest == null) {
        break missingId;
      }

      id = R.id.tv_hrv_lowest;
      TextView tvHrvLowest = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvLowest == null) {
        break missingId;
      }

      id = R.id.tv_hrv_unit;
      TextView tvHrvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvHrvUnit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed; the root cast to LinearLayout throws
      // ClassCastException if bind got a view of another type.
      return new HrvDetailBinding((LinearLayout) rootView, clTitle, ivBack, ivDayLeft, ivDayRight,
          ivEdit, lcDayHrv, llHrv, llTime, tvAboutHrv, tvAboutHrvTitle, tvDayDate, tvDayTime, tvHrv,
          tvHrvAverage, tvHrvHighest, tvHrvLowest, tvHrvUnit, tvTitle);
    }
    // id still holds the last ID assigned before the break, which is the missing one;
    // getResourceName throws Resources.NotFoundException if that ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
