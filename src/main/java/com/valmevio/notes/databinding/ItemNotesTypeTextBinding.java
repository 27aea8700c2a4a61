/*
 * Wraps an inflated item_notes_type_text layout with typed handles to three image views and three
 * text views. Both inflate overloads create the root and pass it to bind, which looks up each
 * child by id in a fixed order. bind returns a binding only when all six are found, and otherwise
 * throws naming the first missing id.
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

public final class ItemNotesTypeTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPendingUpload;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    /**
     * Private, so a binding exists only after bind has found every child view.
     */
    private ItemNotesTypeTextBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMore,
                                     @NonNull ImageView ivPendingUpload, @NonNull ImageView ivShare,
                                     @NonNull TextView tvContent, @NonNull TextView tvTime,
                                     @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivMore = ivMore;
        this.ivPendingUpload = ivPendingUpload;
        this.ivShare = ivShare;
        this.tvContent = tvContent;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotesTypeTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent, so the root is unattached and carries no parent-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotesTypeTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // The parent resolves the root's layout params, but attachment happens through the
        // explicit addView, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_notes_type_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotesTypeTextBinding bind(@NonNull View rootView) {

        int id;
        // id is updated before each lookup, so a break leaves it naming the view that was not
        // found. For example, if only tv_time is absent, iv_more through tv_content succeed and
        // the exception names tv_time.
        missingId:
        {
            id = R.id.iv_more;
            ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
            if (ivMore == null) {
                break missingId;
            }

            id = R.id.iv_pending_upload;
            ImageView ivPendingUpload = ViewBindings.findChildViewById(rootView, id);
            if (ivPendingUpload == null) {
                break missingId;
            }

            id = R.id.iv_share;
            ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = ViewBindings.findChildViewById(rootView, id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a ConstraintLayout. The
            // argument order must match the constructor, since three TextView and three ImageView
            // parameters can be swapped without a compile error.
            return new ItemNotesTypeTextBinding((ConstraintLayout) rootView, ivMore, ivPendingUpload, ivShare,
                    tvContent, tvTime, tvTitle);
        }
        // Reached only through a break; the id is turned into its resource name so the message
        // points at the absent layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
