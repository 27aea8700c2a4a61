/*
 * Wraps an inflated item_notes_type_holder layout and gives typed handles to its icon and its two
 * text views. Callers either inflate the layout through one of the inflate overloads or hand an
 * existing root to bind. Both paths end in bind, which looks up each child by id and builds the
 * instance only when all three are found.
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

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemNotesTypeHolderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    private ItemNotesTypeHolderBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon,
                                       @NonNull TextView tvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotesTypeHolderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotesTypeHolderBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so it can supply layout params for the root, but the root is
        // attached separately below; passing attachToParent true therefore needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.item_notes_type_holder, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotesTypeHolderBinding bind(@NonNull View rootView) {

        int id;
        // Any failed lookup jumps straight past the return. id still holds the id last tried, so
        // the exception names the first missing view. For example, if iv_icon is found and
        // tv_content is absent, the message names tv_content and tv_title is never searched.
        missingId:
        {
            id = R.id.iv_icon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a root of any other class fails here with
            // ClassCastException.
            return new ItemNotesTypeHolderBinding((ConstraintLayout) rootView, ivIcon, tvContent,
                    tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is used to report a layout that lacks a required id, not a null
        // argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
