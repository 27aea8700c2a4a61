/*
 * Binds the view_left_menu layout, whose LinearLayout root holds a SmartRefreshLayout, a
 * RecyclerView, a ConstraintLayout, and image and text views. inflate creates the tree and calls
 * bind. bind resolves seven children by id and reuses the root as navigationViewLeft, then builds
 * the binding in one step or throws, naming the first missing id. After that the fields never
 * change, and the binding is a set of fixed references into one view tree.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ViewLeftMenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ConstraintLayout clEmptyHistory;

    @NonNull
    public final ImageView ivEmptyHistory;

    @NonNull
    public final RecyclerView navRvHistory;

    @NonNull
    public final SmartRefreshLayout navSmartLayout;

    /**
     * Same object as rootView; bind assigns the root here rather than searching for it.
     */
    @NonNull
    public final LinearLayout navigationViewLeft;

    @NonNull
    public final TextView tvClearHistory;

    @NonNull
    public final TextView tvEmptyHistoryTitle;

    @NonNull
    public final View vStatusBar;

    /**
     * Private; only bind calls it, after every lookup succeeded, and it passes the root as both
     * rootView and navigationViewLeft.
     */
    private ViewLeftMenuBinding(@NonNull LinearLayout rootView,
            @NonNull ConstraintLayout clEmptyHistory, @NonNull ImageView ivEmptyHistory,
            @NonNull RecyclerView navRvHistory, @NonNull SmartRefreshLayout navSmartLayout,
            @NonNull LinearLayout navigationViewLeft, @NonNull TextView tvClearHistory,
            @NonNull TextView tvEmptyHistoryTitle, @NonNull View vStatusBar) {
        this.rootView = rootView;
        this.clEmptyHistory = clEmptyHistory;
        this.ivEmptyHistory = ivEmptyHistory;
        this.navRvHistory = navRvHistory;
        this.navSmartLayout = navSmartLayout;
        this.navigationViewLeft = navigationViewLeft;
        this.tvClearHistory = tvClearHistory;
        this.tvEmptyHistoryTitle = tvEmptyHistoryTitle;
        this.vStatusBar = vStatusBar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewLeftMenuBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params for the root; attaching happens below, so
        // attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_left_menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewLeftMenuBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups follow field order, so with both nav_rv_history and v_status_bar absent, the
            // error names nav_rv_history and the later search never runs.
            id = R.id.cl_empty_history;
            ConstraintLayout clEmptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (clEmptyHistory == null) {
                break missingId;
            }

            id = R.id.iv_empty_history;
            ImageView ivEmptyHistory = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyHistory == null) {
                break missingId;
            }

            id = R.id.nav_rv_history;
            RecyclerView navRvHistory = ViewBindings.findChildViewById(rootView, id);
            if (navRvHistory == null) {
                break missingId;
            }

            id = R.id.nav_smart_layout;
            SmartRefreshLayout navSmartLayout = ViewBindings.findChildViewById(rootView, id);
            if (navSmartLayout == null) {
                break missingId;
            }

            // The root cannot be found with findChildViewById, which looks only among the root's
            // descendants, so it is taken by cast; the cast throws ClassCastException if the
            // layout's root is not a LinearLayout.
            LinearLayout navigationViewLeft = (LinearLayout) rootView;

            id = R.id.tv_clear_history;
            TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
            if (tvClearHistory == null) {
                break missingId;
            }

            id = R.id.tv_empty_history_title;
            TextView tvEmptyHistoryTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyHistoryTitle == null) {
                break missingId;
            }

            id = R.id.v_status_bar;
            View vStatusBar = ViewBindings.findChildViewById(rootView, id);
            if (vStatusBar == null) {
                break missingId;
            }

            return new ViewLeftMenuBinding((LinearLayout) rootView, clEmptyHistory, ivEmptyHistory,
                    navRvHistory, navSmartLayout, navigationViewLeft, tvClearHistory,
                    tvEmptyHistoryTitle, vStatusBar);
        }
        // id holds the failing lookup, for example "com.valmevio.notes:id/tv_clear_history" when
        // only that view is absent, and getResourceName turns it into that readable form for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
