/*
 * Binds the step statistics layout, whose root is a LinearLayout, and exposes twenty-two child
 * views found by ID: a CustomBarChart, two ConstraintLayouts, four ImageViews, two LinearLayouts
 * and thirteen TextViews. The two inflate overloads inflate the layout and pass it to bind. bind
 * checks every ID in alphabetical order of its name, each check nested inside the one before, and
 * builds the binding only when all twenty-two are found. If any is missing it throws a
 * NullPointerException naming the first missing ID; a view of the wrong type fails its cast
 * instead. The constructor stores the given references as they are.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.chart.CustomBarChart;

public final class SportsStepBinding implements ViewBinding {
    /**
     * Typed as CustomBarChart, so bind casts the view found under bc_day_step to that class.
     */
    public final CustomBarChart bcDayStep;
    /**
     * clTitle and clTotalStep are ConstraintLayout children found by ID, while the root itself is
     * a LinearLayout.
     */
    public final ConstraintLayout clTitle;
    public final ConstraintLayout clTotalStep;
    public final ImageView ivBack;
    public final ImageView ivDayLeft;
    public final ImageView ivDayRight;
    public final ImageView ivEdit;
    public final LinearLayout llStepCount;
    public final LinearLayout llTime;
    /**
     * The root is a LinearLayout here; bind casts the view it receives to this type, so binding
     * any other root throws ClassCastException.
     */
    public final LinearLayout rootView;
    /**
     * The TextView fields are each filled from their own ID in bind; none is optional, so every
     * one is non-null in a binding returned by bind.
     */
    public final TextView tvAverageStepCount;
    public final TextView tvAverageStepUnit;
    public final TextView tvDayDate;
    public final TextView tvDayTime;
    public final TextView tvKcalCount;
    public final TextView tvKcalUnit;
    public final TextView tvMileageCount;
    public final TextView tvMileageUnit;
    public final TextView tvStepCount;
    public final TextView tvStepUnit;
    public final TextView tvTitle;
    public final TextView tvTotalStepCount;
    public final TextView tvTotalStepUnit;

    /**
     * Calls the three-argument inflate with no parent and no attaching, so the returned root has
     * no parent layout parameters.
     */
    public static SportsStepBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is always false; when attachToParent is true the view is added with addView
     * after inflation, so viewGroup must be non-null in that case, while a null viewGroup is
     * allowed only when attachToParent is false.
     */
    public static SportsStepBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_sports_step, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static SportsStepBinding bind(View view) {
        // id always holds the ID being checked, so the throw at the end reports the first one that
        // was absent; with bc_day_step missing, the chain stops at once and id is still
        // R.id.bc_day_step.
        int id = R.id.bc_day_step;
        // A view present under this ID but not a CustomBarChart throws ClassCastException here,
        // before any null check runs.
        CustomBarChart bcDayStep = (CustomBarChart) ViewBindings.findChildViewById(view, R.id.bc_day_step);
        if (bcDayStep != null) {
            id = R.id.cl_title;
            ConstraintLayout clTitle = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title);
            if (clTitle != null) {
                id = R.id.cl_total_step;
                ConstraintLayout clTotalStep = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_total_step);
                if (clTotalStep != null) {
                    id = R.id.iv_back;
                    // iv_back is looked up under the given root only; it is checked fourth, after
                    // the three layout and chart views.
                    ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
                    if (ivBack != null) {
                        id = R.id.iv_day_left;
                        ImageView ivDayLeft = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_day_left);
                        if (ivDayLeft != null) {
                            id = R.id.iv_day_right;
                            ImageView ivDayRight = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_day_right);
                            if (ivDayRight != null) {
                                id = R.id.iv_edit;
                                ImageView ivEdit = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_edit);
                                if (ivEdit != null) {
                                    id = R.id.ll_step_count;
                                    LinearLayout llStepCount = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_step_count);
                                    if (llStepCount != null) {
                                        id = R.id.ll_time;
                                        // Each check runs only if all earlier ones succeeded, so
                                        // later IDs are never looked up once one is missing and id
                                        // is left pointing at the failure.
                                        LinearLayout llTime = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_time);
                                        if (llTime != null) {
                                            id = R.id.tv_average_step_count;
                                            TextView tvAverageStepCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_average_step_count);
                                            if (tvAverageStepCount != null) {
                                                id = R.id.tv_average_step_unit;
                                                TextView tvAverageStepUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_average_step_unit);
                                                if (tvAverageStepUnit != null) {
                                                    id = R.id.tv_day_date;
                                                    TextView tvDayDate = (TextView) ViewBindings.findChildViewById(view, R.id.tv_day_date);
                                                    if (tvDayDate != null) {
                                                        id = R.id.tv_day_time;
                                                        TextView tvDayTime = (TextView) ViewBindings.findChildViewById(view, R.id.tv_day_time);
                                                        if (tvDayTime != null) {
                                                            id = R.id.tv_kcal_count;
                                                            TextView tvKcalCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kcal_count);
                                                            if (tvKcalCount != null) {
                                                                id = R.id.tv_kcal_unit;
                                                                // Worked case: if the first fourteen lookups succeed
                                                                // but tv_kcal_unit is absent, id was just set to
                                                                // R.id.tv_kcal_unit, the if fails, control falls
                                                                // through every enclosing block and the throw names
                                                                // tv_kcal_unit.
                                                                TextView tvKcalUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_kcal_unit);
                                                                if (tvKcalUnit != null) {
                                                                    id = R.id.tv_mileage_count;
                                                                    TextView tvMileageCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mileage_count);
                                                                    if (tvMileageCount != null) {
                                                                        id = R.id.tv_mileage_unit;
                                                                        TextView tvMileageUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_mileage_unit);
                                                                        if (tvMileageUnit != null) {
                                                                            id = R.id.tv_step_count;
                                                                            TextView tvStepCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_step_count);
                                                                            if (tvStepCount != null) {
                                                                                id = R.id.tv_step_unit;
                                                                                TextView tvStepUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_step_unit);
                                                                                if (tvStepUnit != null) {
                                                                                    id = R.id.tv_title;
                                                                                    // tv_title is the twentieth of twenty-two checks;
                                                                                    // adding a required view means adding another nested
                                                                                    // step in its alphabetical place and a matching
                                                                                    // constructor argument.
                                                                                    TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                                                                                    if (tvTitle != null) {
                                                                                        id = R.id.tv_total_step_count;
                                                                                        TextView tvTotalStepCount = (TextView) ViewBindings.findChildViewById(view, R.id.tv_total_step_count);
                                                                                        if (tvTotalStepCount != null) {
                                                                                            id = R.id.tv_total_step_unit;
                                                                                            // Last check; reaching the return below means all
                                                                                            // twenty-two views were found.
                                                                                            TextView tvTotalStepUnit = (TextView) ViewBindings.findChildViewById(view, R.id.tv_total_step_unit);
                                                                                            if (tvTotalStepUnit != null) {
                                                                                                // Arguments must follow the constructor's parameter
                                                                                                // order exactly, with rootView first; several share
                                                                                                // the TextView type, so swapping two would compile
                                                                                                // yet bind the wrong views.
                                                                                                return new SportsStepBinding((LinearLayout) view, bcDayStep, clTitle, clTotalStep, ivBack, ivDayLeft, ivDayRight, ivEdit, llStepCount, llTime, tvAverageStepCount, tvAverageStepUnit, tvDayDate, tvDayTime, tvKcalCount, tvKcalUnit, tvMileageCount, tvMileageUnit, tvStepCount, tvStepUnit, tvTitle, tvTotalStepCount, tvTotalStepUnit);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a null lookup; the message joins a fixed prefix with the resource
        // name of id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Stores every reference without checking for null, so a binding built here directly, not
     * through bind, may hold null fields.
     */
    public SportsStepBinding(LinearLayout rootView, CustomBarChart bcDayStep, ConstraintLayout clTitle, ConstraintLayout clTotalStep, ImageView ivBack, ImageView ivDayLeft, ImageView ivDayRight, ImageView ivEdit, LinearLayout llStepCount, LinearLayout llTime, TextView tvAverageStepCount, TextView tvAverageStepUnit, TextView tvDayDate, TextView tvDayTime, TextView tvKcalCount, TextView tvKcalUnit, TextView tvMileageCount, TextView tvMileageUnit, TextView tvStepCount, TextView tvStepUnit, TextView tvTitle, TextView tvTotalStepCount, TextView tvTotalStepUnit) {
        this.rootView = rootView;
        this.bcDayStep = bcDayStep;
        this.clTitle = clTitle;
        this.clTotalStep = clTotalStep;
        this.ivBack = ivBack;
        this.ivDayLeft = ivDayLeft;
        this.ivDayRight = ivDayRight;
        this.ivEdit = ivEdit;
        this.llStepCount = llStepCount;
        this.llTime = llTime;
        this.tvAverageStepCount = tvAverageStepCount;
        this.tvAverageStepUnit = tvAverageStepUnit;
        this.tvDayDate = tvDayDate;
        this.tvDayTime = tvDayTime;
        this.tvKcalCount = tvKcalCount;
        this.tvKcalUnit = tvKcalUnit;
        this.tvMileageCount = tvMileageCount;
        this.tvMileageUnit = tvMileageUnit;
        this.tvStepCount = tvStepCount;
        this.tvStepUnit = tvStepUnit;
        this.tvTitle = tvTitle;
        this.tvTotalStepCount = tvTotalStepCount;
        this.tvTotalStepUnit = tvTotalStepUnit;
    }

    /**
     * Returns the LinearLayout root, a narrower return type than ViewBinding's View, so callers
     * get the LinearLayout without a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
