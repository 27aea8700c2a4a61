/*
 * Wraps the popup_menu_upload_item layout so callers can reach its children without repeated
 * lookups. inflate builds the view tree from the layout resource, optionally attaches it to a
 * parent, then hands the root to bind. bind looks up the icon, the item text and the v_line view
 * and stores them in final fields. After construction every field is a fixed reference into that
 * one tree, and the binding holds no other state.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class PopupMenuUploadItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView itemText;

    @NonNull
    public final View vLine;

    /**
     * Private, so every instance comes from bind, which has already checked that each child is
     * present.
     */
    private PopupMenuUploadItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView icon, @NonNull TextView itemText, @NonNull View vLine) {
        this.rootView = rootView;
        this.icon = icon;
        this.itemText = itemText;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupMenuUploadItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes are dropped.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupMenuUploadItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params, and
        // attaching is left to the next step; calling with attachToParent true and a null parent
        // fails with a NullPointerException at addView.
        View root = inflater.inflate(R.layout.popup_menu_upload_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupMenuUploadItemBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.itemText;
            TextView itemText = ViewBindings.findChildViewById(rootView, id);
            if (itemText == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            return new PopupMenuUploadItemBinding((ConstraintLayout) rootView, icon, itemText,
                    vLine);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
