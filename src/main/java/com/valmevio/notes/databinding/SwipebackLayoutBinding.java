/*
 * Binds the swipeback_layout resource, whose root view is itself the SwipeBackLayout. inflate
 * creates that root, and bind wraps it without any child lookups.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.swipebacklib.SwipeBackLayout;

import androidx.viewbinding.ViewBinding;

/**
 * A view binding for a layout.
 */
public final class SwipebackLayoutBinding implements ViewBinding {
    @NonNull
    private final SwipeBackLayout rootView;

    /**
     * Same object as rootView, because bind assigns the root to both fields.
     */
    @NonNull
    public final SwipeBackLayout swipe;

    private SwipebackLayoutBinding(@NonNull SwipeBackLayout rootView,
            @NonNull SwipeBackLayout swipe) {
        this.rootView = rootView;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public SwipeBackLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwipebackLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.swipeback_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipebackLayoutBinding bind(@NonNull View rootView) {
        // The annotation does not stop a null at runtime; without this check a null root would
        // pass the casts below and yield a binding whose fields are both null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root is any other view type, for example when bind is
        // called on a view inflated from a different layout.
        SwipeBackLayout swipe = (SwipeBackLayout) rootView;

        return new SwipebackLayoutBinding((SwipeBackLayout) rootView, swipe);
    }
}
