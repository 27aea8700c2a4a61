/*
 * Binds the activity_quick_measure layout: a LinearLayout root holding a title bar, three
 * LinearLayout groups with matching TextViews, two ImageViews and a plain View. Callers get a
 * binding from inflate, with or without a parent, or from bind on a tree already inflated; both
 * inflate paths end in bind. bind resolves eleven ids one after another and returns only when all
 * eleven exist. On the first miss it throws a NullPointerException naming that id. The fields are
 * final and set once, so a binding keeps pointing at the same views for its whole life.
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
 * 快速测量界面视图绑定
 */
public final class QuickMeasureBinding implements ViewBinding {
    /**
     * getRoot returns this same reference. It comes from casting the view given to bind.
     */
    public final LinearLayout root;
    
    public final ConstraintLayout clTitle;
    public final ImageView ivBack;
    public final ImageView ivMeasureIcon;
    public final LinearLayout llBloodOxygen;
    public final LinearLayout llHeartRate;
    public final LinearLayout llScore;
    public final TextView tvBloodOxygen;
    public final TextView tvHeartRate;
    public final TextView tvScore;
    public final TextView tvTitle;
    /**
     * Declared as View, so bind accepts any view type under the id v_measure_line.
     */
    public final View vMeasureLine;

    /**
     * Takes the views in the same order bind finds them. No null checks happen here, so only the
     * bind path guarantees that every view is present.
     */
    public QuickMeasureBinding(
            LinearLayout root,
            ConstraintLayout clTitle,
            ImageView ivBack,
            ImageView ivMeasureIcon,
            LinearLayout llBloodOxygen,
            LinearLayout llHeartRate,
            LinearLayout llScore,
            TextView tvBloodOxygen,
            TextView tvHeartRate,
            TextView tvScore,
            TextView tvTitle,
            View vMeasureLine) {
        this.root = root;
        this.clTitle = clTitle;
        this.ivBack = ivBack;
        this.ivMeasureIcon = ivMeasureIcon;
        this.llBloodOxygen = llBloodOxygen;
        this.llHeartRate = llHeartRate;
        this.llScore = llScore;
        this.tvBloodOxygen = tvBloodOxygen;
        this.tvHeartRate = tvHeartRate;
        this.tvScore = tvScore;
        this.tvTitle = tvTitle;
        this.vMeasureLine = vMeasureLine;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Without a parent, LayoutInflater ignores the root element's layout_ attributes, so the root
     * has no layout params from XML when it is added later.
     */
    public static QuickMeasureBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static QuickMeasureBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // false is always passed because inflate with true would return the parent rather than the
        // new root. Attaching by hand afterwards keeps the root for bind. A true attachToParent
        // with a null parent fails at parent.addView.
        View root = inflater.inflate(R.layout.activity_quick_measure, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static QuickMeasureBinding bind(View rootView) {
        // Declared outside the labeled block so its last value survives the break and can be
        // reported below.
        int id;

        resource_not_found:
        {
            // Lookups run in field order. For example, a layout missing both iv_measure_icon and
            // tv_score throws naming iv_measure_icon, the third lookup, and tv_score is never
            // checked.
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break resource_not_found;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break resource_not_found;
            }

            id = R.id.iv_measure_icon;
            ImageView ivMeasureIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivMeasureIcon == null) {
                break resource_not_found;
            }

            id = R.id.ll_blood_oxygen;
            LinearLayout llBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (llBloodOxygen == null) {
                break resource_not_found;
            }

            id = R.id.ll_heart_rate;
            LinearLayout llHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (llHeartRate == null) {
                break resource_not_found;
            }

            id = R.id.ll_score;
            LinearLayout llScore = ViewBindings.findChildViewById(rootView, id);
            if (llScore == null) {
                break resource_not_found;
            }

            id = R.id.tv_blood_oxygen;
            TextView tvBloodOxygen = ViewBindings.findChildViewById(rootView, id);
            if (tvBloodOxygen == null) {
                break resource_not_found;
            }

            id = R.id.tv_heart_rate;
            TextView tvHeartRate = ViewBindings.findChildViewById(rootView, id);
            if (tvHeartRate == null) {
                break resource_not_found;
            }

            id = R.id.tv_score;
            TextView tvScore = ViewBindings.findChildViewById(rootView, id);
            if (tvScore == null) {
                break resource_not_found;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break resource_not_found;
            }

            id = R.id.v_measure_line;
            View vMeasureLine = ViewBindings.findChildViewById(rootView, id);
            if (vMeasureLine == null) {
                break resource_not_found;
            }

            // The cast requires the layout's top element to be a LinearLayout; otherwise
            // ClassCastException is thrown rather than the NullPointerException below.
            return new QuickMeasureBinding(
                (LinearLayout) rootView,
                clTitle,
                ivBack,
                ivMeasureIcon,
                llBloodOxygen,
                llHeartRate,
                llScore,
                tvBloodOxygen,
                tvHeartRate,
                tvScore,
                tvTitle,
                vMeasureLine
            );
        }
        // Only reached through a break. The message carries the full resource name of the missing
        // id, not its raw number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
