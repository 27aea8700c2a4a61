/*
 * Wraps an inflated item_notes_type_pic layout and exposes its fourteen child views as typed
 * public final fields, including a Material ShapeableImageView and the app's GradientTextView. The
 * inflate overloads create the root and then call bind, which is also the entry point for an
 * already inflated root. bind resolves the children one by one in a fixed order and constructs the
 * binding only after all of them are found. Otherwise it throws, naming the first missing id.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.valmevio.notes.R;
import com.valmevio.notes.weiget.GradientTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemNotesTypePicBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGenerateing;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPendingUpload;

    /**
     * ivPic is a ShapeableImageView from the Material library, so bind requires the layout to
     * declare that class, or a subclass, for iv_pic.
     */
    @NonNull
    public final ShapeableImageView ivPic;

    /**
     * Typed as a TextView; bind requests iv_retry with the same type, and the two declarations
     * must stay in step.
     */
    @NonNull
    public final TextView ivRetry;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGenerateFail;

    @NonNull
    public final GradientTextView tvGenerateing;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHolder;

    @NonNull
    public final View vLine;

    /**
     * Private, so a binding only exists once bind has verified every child view.
     */
    private ItemNotesTypePicBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGenerateing,
                                    @NonNull ImageView ivMore, @NonNull ImageView ivPendingUpload,
                                    @NonNull ShapeableImageView ivPic, @NonNull TextView ivRetry,
                                    @NonNull ImageView ivShare, @NonNull TextView tvContent,
                                    @NonNull TextView tvGenerateFail, @NonNull GradientTextView tvGenerateing,
                                    @NonNull TextView tvHint, @NonNull TextView tvTime, @NonNull TextView tvTitle,
                                    @NonNull View vHolder, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivGenerateing = ivGenerateing;
        this.ivMore = ivMore;
        this.ivPendingUpload = ivPendingUpload;
        this.ivPic = ivPic;
        this.ivRetry = ivRetry;
        this.ivShare = ivShare;
        this.tvContent = tvContent;
        this.tvGenerateFail = tvGenerateFail;
        this.tvGenerateing = tvGenerateing;
        this.tvHint = tvHint;
        this.tvTime = tvTime;
        this.tvTitle = tvTitle;
        this.vHolder = vHolder;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemNotesTypePicBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the root carries no parent-derived layout params
        // until someone adds it to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotesTypePicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // The root is inflated against parent only for its layout params. It is attached by
        // addView afterwards, which needs parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.item_notes_type_pic, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotesTypePicBinding bind(@NonNull View rootView) {

        int id;
        // Each lookup stores its id before searching, so on a break id names the failing child.
        // For example, if only iv_pic is absent, iv_generateing, iv_more and iv_pending_upload are
        // found first, then the break leaves id equal to R.id.iv_pic.
        missingId:
        {
            id = R.id.iv_generateing;
            ImageView ivGenerateing = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateing == null) {
                break missingId;
            }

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

            id = R.id.iv_pic;
            // The generic lookup returns whatever type is assigned, so a different view class
            // under iv_pic surfaces as ClassCastException here rather than as the missing-id
            // error.
            ShapeableImageView ivPic = ViewBindings.findChildViewById(rootView, id);
            if (ivPic == null) {
                break missingId;
            }

            id = R.id.iv_retry;
            TextView ivRetry = ViewBindings.findChildViewById(rootView, id);
            if (ivRetry == null) {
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

            id = R.id.tv_generate_fail;
            TextView tvGenerateFail = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateFail == null) {
                break missingId;
            }

            id = R.id.tv_generateing;
            GradientTextView tvGenerateing = ViewBindings.findChildViewById(rootView, id);
            if (tvGenerateing == null) {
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

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.v_holder;
            View vHolder = ViewBindings.findChildViewById(rootView, id);
            if (vHolder == null) {
                break missingId;
            }

            id = R.id.v_line;
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The argument order follows the constructor parameters exactly. Several share a type,
            // so a swap compiles silently but binds the wrong views.
            return new ItemNotesTypePicBinding((ConstraintLayout) rootView, ivGenerateing, ivMore, ivPendingUpload,
                    ivPic, ivRetry, ivShare, tvContent, tvGenerateFail, tvGenerateing, tvHint, tvTime, tvTitle,
                    vHolder, vLine);
        }
        // Reached only via break; the id is turned into its resource name so the exception message
        // identifies the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
