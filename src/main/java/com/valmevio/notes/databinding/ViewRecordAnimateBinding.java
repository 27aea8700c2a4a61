/*
 * Binds the view_record_animate layout, a LinearLayout root with six plain Views numbered
 * v_animate0 to v_animate5. inflate builds the tree and calls bind. bind fetches the six views in
 * numeric order and either wraps them with the root or throws, naming the first number it could
 * not find. The binding only holds these final references, so callers read them directly and never
 * repeat the lookups.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ViewRecordAnimateBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Typed as plain View: bind asks for nothing more specific, so any view class carrying this id
     * is accepted.
     */
    @NonNull
    public final View vAnimate0;

    @NonNull
    public final View vAnimate1;

    @NonNull
    public final View vAnimate2;

    @NonNull
    public final View vAnimate3;

    @NonNull
    public final View vAnimate4;

    @NonNull
    public final View vAnimate5;

    /**
     * Private; bind supplies the six views in order 0 to 5, each already checked non-null.
     */
    private ViewRecordAnimateBinding(@NonNull LinearLayout rootView, @NonNull View vAnimate0,
            @NonNull View vAnimate1, @NonNull View vAnimate2, @NonNull View vAnimate3,
            @NonNull View vAnimate4, @NonNull View vAnimate5) {
        this.rootView = rootView;
        this.vAnimate0 = vAnimate0;
        this.vAnimate1 = vAnimate1;
        this.vAnimate2 = vAnimate2;
        this.vAnimate3 = vAnimate3;
        this.vAnimate4 = vAnimate4;
        this.vAnimate5 = vAnimate5;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewRecordAnimateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewRecordAnimateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only shapes the root's layout params here; attachment is done by the explicit
        // addView, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_record_animate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewRecordAnimateBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Searches run from 0 upward and stop at the first absence, so with v_animate1 and
            // v_animate4 both missing, only v_animate1 is reported and v_animate4 is never
            // searched.
            id = R.id.v_animate0;
            View vAnimate0 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate0 == null) {
                break missingId;
            }

            id = R.id.v_animate1;
            View vAnimate1 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate1 == null) {
                break missingId;
            }

            id = R.id.v_animate2;
            View vAnimate2 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate2 == null) {
                break missingId;
            }

            id = R.id.v_animate3;
            View vAnimate3 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate3 == null) {
                break missingId;
            }

            id = R.id.v_animate4;
            View vAnimate4 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate4 == null) {
                break missingId;
            }

            id = R.id.v_animate5;
            View vAnimate5 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate5 == null) {
                break missingId;
            }

            // The LinearLayout cast is checked last, after all six views were found, and throws
            // ClassCastException for any other root type.
            return new ViewRecordAnimateBinding((LinearLayout) rootView, vAnimate0, vAnimate1,
                    vAnimate2, vAnimate3, vAnimate4, vAnimate5);
        }
        // id names the first missing view, for example "com.valmevio.notes:id/v_animate2" when
        // views 0 and 1 were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
