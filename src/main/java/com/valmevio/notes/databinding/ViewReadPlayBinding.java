/*
 * Binds the view_read_play layout, whose root is a ShadowLayout holding image views, a
 * RotatingImageView and two text views. inflate builds the tree and passes its root to bind. bind
 * fetches seven children by id in field order and returns a binding only when all were found;
 * otherwise it throws with the first missing id. Nothing is shared beyond the final references,
 * which stay fixed for the life of the binding.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ViewReadPlayBinding implements ViewBinding {
    /**
     * Typed as ShadowLayout, so getRoot gives callers that type without a cast; bind enforces the
     * type with a cast that throws ClassCastException for any other root.
     */
    @NonNull
    private final ShadowLayout rootView;

    @NonNull
    public final ImageView ivBackward;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivFastForward;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final RotatingImageView rivLoadding;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTime;

    /**
     * Private; bind calls it only once all seven children are non-null.
     */
    private ViewReadPlayBinding(@NonNull ShadowLayout rootView, @NonNull ImageView ivBackward,
            @NonNull ImageView ivClose, @NonNull ImageView ivFastForward,
            @NonNull ImageView ivPlay, @NonNull RotatingImageView rivLoadding,
            @NonNull TextView tvHint, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ivBackward = ivBackward;
        this.ivClose = ivClose;
        this.ivFastForward = ivFastForward;
        this.ivPlay = ivPlay;
        this.rivLoadding = rivLoadding;
        this.tvHint = tvHint;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ShadowLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewReadPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewReadPlayBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent only for layout params and never attaches; the optional
        // addView below does that, and it throws if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.view_read_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewReadPlayBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Each step assigns id before the search, so a failed search leaves id pointing at
            // that view; if iv_close and tv_hint are both absent, the block stops at iv_close.
            id = R.id.iv_backward;
            ImageView ivBackward = ViewBindings.findChildViewById(rootView, id);
            if (ivBackward == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_fast_forward;
            ImageView ivFastForward = ViewBindings.findChildViewById(rootView, id);
            if (ivFastForward == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.riv_loadding;
            RotatingImageView rivLoadding = ViewBindings.findChildViewById(rootView, id);
            if (rivLoadding == null) {
                break missingId;
            }

            id = R.id.tv_hint;
            TextView tvHint = ViewBindings.findChildViewById(rootView, id);
            if (tvHint == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            // The cast comes after the lookups, so a missing child is reported first; a root of
            // the wrong type with all children present still fails here with ClassCastException.
            return new ViewReadPlayBinding((ShadowLayout) rootView, ivBackward, ivClose,
                    ivFastForward, ivPlay, rivLoadding, tvHint, tvTime);
        }
        // id names the first missing view, for example "com.valmevio.notes:id/iv_play" when only
        // that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
