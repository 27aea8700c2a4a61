/*
 * Wraps an inflated item_notes_type_link layout and exposes its sixteen child views as public
 * final fields: image views, text views, a LinearLayout, a GradientTextView and two plain views.
 * Both inflate overloads funnel into bind, which resolves every child by id in a fixed order. It
 * either returns a fully populated instance or throws, naming the first id it could not find.
 * Every field is checked non-null before construction, so code holding a binding can use any field
 * without null checks.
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

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.GradientTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemNotesTypeLinkBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGenerateing;

    @NonNull
    public final ImageView ivLink;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPendingUpload;

    /**
     * ivRetry is typed TextView, matching the type requested for iv_retry in bind; changing one
     * without the other leads to a ClassCastException when bind assigns the view.
     */
    @NonNull
    public final TextView ivRetry;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final LinearLayout llLinked;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvGenerateFail;

    /**
     * bind requests tv_generateing as the app's GradientTextView, so the layout must declare that
     * class for this id.
     */
    @NonNull
    public final GradientTextView tvGenerateing;

    @NonNull
    public final TextView tvHint;

    @NonNull
    public final TextView tvLink;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHolder;

    @NonNull
    public final View vLine;

    /**
     * Private, so instances come only from bind, after every view has been found.
     */
    private ItemNotesTypeLinkBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGenerateing,
                                     @NonNull ImageView ivLink, @NonNull ImageView ivMore,
                                     @NonNull ImageView ivPendingUpload, @NonNull TextView ivRetry,
                                     @NonNull ImageView ivShare, @NonNull LinearLayout llLinked,
                                     @NonNull TextView tvContent, @NonNull TextView tvGenerateFail,
                                     @NonNull GradientTextView tvGenerateing, @NonNull TextView tvHint,
                                     @NonNull TextView tvLink, @NonNull TextView tvTime, @NonNull TextView tvTitle,
                                     @NonNull View vHolder, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivGenerateing = ivGenerateing;
        this.ivLink = ivLink;
        this.ivMore = ivMore;
        this.ivPendingUpload = ivPendingUpload;
        this.ivRetry = ivRetry;
        this.ivShare = ivShare;
        this.llLinked = llLinked;
        this.tvContent = tvContent;
        this.tvGenerateFail = tvGenerateFail;
        this.tvGenerateing = tvGenerateing;
        this.tvHint = tvHint;
        this.tvLink = tvLink;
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
    public static ItemNotesTypeLinkBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotesTypeLinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        // Inflating against parent without attaching lets the parent resolve the root's layout
        // params. The explicit addView then attaches it, so attachToParent true requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_notes_type_link, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotesTypeLinkBinding bind(@NonNull View rootView) {

        int id;
        // The labelled block lets each null lookup break straight to the error path. id always
        // holds the id of the lookup that failed. For example, with iv_generateing and iv_link
        // found but iv_more absent, id is R.id.iv_more and no later ids are searched.
        missingId:
        {
            id = R.id.iv_generateing;
            ImageView ivGenerateing = ViewBindings.findChildViewById(rootView, id);
            if (ivGenerateing == null) {
                break missingId;
            }

            id = R.id.iv_link;
            ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
            if (ivLink == null) {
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

            id = R.id.ll_linked;
            // llLinked is requested as a LinearLayout; if the layout declares another class for
            // ll_linked, this assignment fails with ClassCastException.
            LinearLayout llLinked = ViewBindings.findChildViewById(rootView, id);
            if (llLinked == null) {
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

            id = R.id.tv_link;
            TextView tvLink = ViewBindings.findChildViewById(rootView, id);
            if (tvLink == null) {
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

            // The argument order must match the constructor's parameter order. Many arguments
            // share the TextView or View type, so a swapped pair still compiles but leaves fields
            // pointing at the wrong views.
            return new ItemNotesTypeLinkBinding((ConstraintLayout) rootView, ivGenerateing, ivLink, ivMore,
                    ivPendingUpload, ivRetry, ivShare, llLinked, tvContent, tvGenerateFail, tvGenerateing, tvHint,
                    tvLink, tvTime, tvTitle, vHolder, vLine);
        }
        // getResourceName turns the numeric id into its resource name for the message. It throws
        // Resources.NotFoundException if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
