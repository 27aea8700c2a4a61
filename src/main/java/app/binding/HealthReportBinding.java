/*
 * inflate creates activity_health_report detached, adds it to the parent only when asked, and
 * passes it to bind. bind resolves the seven children in field order and builds the binding around
 * the root, throwing for the first one that is absent. The constructor is private, so bind is the
 * only way to get an instance, and it sets every field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * View binding of activity_health_report: the health report screen (measuring view and web report).
 */
public final class HealthReportBinding implements ViewBinding {
    /**
     * root is the inflated layout itself, the same view getRoot returns.
     */
    public final LinearLayout root;
    public final ConstraintLayout clMeasure;
    public final ImageView ivBack;
    public final ImageView ivMeasureIcon;
    public final ImageView ivShare;
    public final LinearLayout llWeb;
    public final TextView tvTitle;
    public final View vMeasureLine;

    private HealthReportBinding(
            LinearLayout root,
            ConstraintLayout clMeasure,
            ImageView ivBack,
            ImageView ivMeasureIcon,
            ImageView ivShare,
            LinearLayout llWeb,
            TextView tvTitle,
            View vMeasureLine) {
        this.root = root;
        this.clMeasure = clMeasure;
        this.ivBack = ivBack;
        this.ivMeasureIcon = ivMeasureIcon;
        this.ivShare = ivShare;
        this.llWeb = llWeb;
        this.tvTitle = tvTitle;
        this.vMeasureLine = vMeasureLine;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * The one-argument form inflates with no parent, so the root is not attached and gets no
     * layout params from a parent.
     */
    public static HealthReportBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static HealthReportBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; with attachToParent true, a null parent makes
        // addView throw a NullPointerException.
        View root = inflater.inflate(R.layout.activity_health_report, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HealthReportBinding bind(View rootView) {
        int id;
        // id is set before each lookup and still holds that value after a break, which is how the
        // exception names the missing view.
        missing:
        {
            id = R.id.cl_measure;
            ConstraintLayout clMeasure = ViewBindings.findChildViewById(rootView, id);
            if (clMeasure == null) {
                break missing;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missing;
            }

            id = R.id.iv_measure_icon;
            ImageView ivMeasureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasureIcon == null) {
                break missing;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missing;
            }

            // ll_web is checked only after the four views above it are found, so a layout missing
            // both iv_share and ll_web reports iv_share.
            id = R.id.ll_web;
            LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
            if (llWeb == null) {
                break missing;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missing;
            }

            id = R.id.v_measure_line;
            View vMeasureLine = ViewBindings.findChildViewById(rootView, id);
            if (vMeasureLine == null) {
                break missing;
            }
            // The root must be a LinearLayout; another root type throws ClassCastException here,
            // not the missing-view exception.
            return new HealthReportBinding((LinearLayout) rootView, clMeasure, ivBack, ivMeasureIcon, ivShare, llWeb, tvTitle, vMeasureLine);
        }
        // The message is the fixed prefix plus the missing view's resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
