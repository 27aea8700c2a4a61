/*
 * Wraps an inflated item_notes_type_record layout and exposes fourteen child views as typed public
 * final fields, among them tvRecord and the app's GradientTextView. Inflation through either
 * overload ends in bind, which can also be called directly on a root inflated elsewhere. bind
 * looks up each child in a fixed order and returns a binding only when every lookup succeeds; the
 * first miss stops the search and raises an exception naming that id.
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
import com.valmevio.notes.weiget.GradientTextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemNotesTypeRecordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivGenerateing;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPendingUpload;

    /**
     * ivRetry is a TextView despite its prefix, and bind requests iv_retry with that same type;
     * both must change together.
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
    public final TextView tvRecord;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View vHolder;

    @NonNull
    public final View vLine;

    /**
     * Private, so construction goes only through bind, which guarantees every argument is
     * non-null.
     */
    private ItemNotesTypeRecordBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGenerateing,
                                       @NonNull ImageView ivMore, @NonNull ImageView ivPendingUpload,
                                       @NonNull TextView ivRetry, @NonNull ImageView ivShare,
                                       @NonNull TextView tvContent, @NonNull TextView tvGenerateFail,
                                       @NonNull GradientTextView tvGenerateing, @NonNull TextView tvHint,
                                       @NonNull TextView tvRecord, @NonNull TextView tvTime, @NonNull TextView tvTitle,
                                       @NonNull View vHolder, @NonNull View vLine) {
        this.rootView = rootView;
        this.ivGenerateing = ivGenerateing;
        this.ivMore = ivMore;
        this.ivPendingUpload = ivPendingUpload;
        this.ivRetry = ivRetry;
        this.ivShare = ivShare;
        this.tvContent = tvContent;
        this.tvGenerateFail = tvGenerateFail;
        this.tvGenerateing = tvGenerateing;
        this.tvHint = tvHint;
        this.tvRecord = tvRecord;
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
    public static ItemNotesTypeRecordBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is unattached and has no layout params taken from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemNotesTypeRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        // Inflating against parent without attaching gives the root the parent's layout params.
        // addView then attaches it, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_notes_type_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemNotesTypeRecordBinding bind(@NonNull View rootView) {

        int id;
        // A null result at any step breaks to the error path with id still set to the id being
        // looked up. For example, if tv_record is missing, the nine earlier lookups succeed and
        // the message names tv_record.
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

            // tv_record sits between tv_hint and tv_time in the lookup order, so its absence is
            // reported only after all earlier ids are confirmed present.
            id = R.id.tv_record;
            TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvRecord == null) {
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

            // Argument positions must line up with the constructor's parameters. Most arguments
            // are TextView or View, so a swap is not caught at compile time.
            return new ItemNotesTypeRecordBinding((ConstraintLayout) rootView, ivGenerateing, ivMore,
                    ivPendingUpload, ivRetry, ivShare, tvContent, tvGenerateFail, tvGenerateing, tvHint, tvRecord,
                    tvTime, tvTitle, vHolder, vLine);
        }
        // Runs only when a lookup failed. A NullPointerException signals the layout mismatch, and
        // getResourceName can itself throw if the id is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
