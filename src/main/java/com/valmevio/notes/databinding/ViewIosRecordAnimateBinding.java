/*
 * Binds the view_ios_record_animate layout, whose ConstraintLayout root holds image, text, plain
 * and custom views along with Barrier and Group helpers. inflate builds the tree and passes the
 * root to bind. bind resolves each child by id in declaration order and either returns a binding
 * holding all of them or throws, naming the first one missing. One field, clRecord, is not a child
 * at all but the root itself, so it and getRoot return the same object. The fields are final and
 * set once, so the binding keeps no state beyond these references.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.RotatingImageView;
import com.valmevio.notes.weiget.voicewaveview.VoiceWaveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ViewIosRecordAnimateBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The Barrier here and the two Group fields below are constraint helpers; ViewBindings finds
     * them like any other child because they are Views with ids in the tree.
     */
    @NonNull
    public final Barrier brRight;

    /**
     * Not looked up: bind assigns the root itself here, so clRecord and getRoot() are the same
     * instance.
     */
    @NonNull
    public final ConstraintLayout clRecord;

    @NonNull
    public final Group groupRecord;

    @NonNull
    public final Group groupRecordPermission;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivConfrim;

    @NonNull
    public final ImageView ivPermissionClose;

    @NonNull
    public final RotatingImageView rivRecordConvert;

    @NonNull
    public final TextView tvPermissionHint;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvToSetting;

    @NonNull
    public final View vBg;

    @NonNull
    public final View vPermissionStroke;

    @NonNull
    public final View vVoiceHolder;

    @NonNull
    public final VoiceWaveView vwvVoice;

    /**
     * Private; bind is the only caller, and it passes the root twice, once as rootView and once as
     * clRecord.
     */
    private ViewIosRecordAnimateBinding(@NonNull ConstraintLayout rootView,
            @NonNull Barrier brRight, @NonNull ConstraintLayout clRecord,
            @NonNull Group groupRecord, @NonNull Group groupRecordPermission,
            @NonNull ImageView ivClose, @NonNull ImageView ivConfrim,
            @NonNull ImageView ivPermissionClose, @NonNull RotatingImageView rivRecordConvert,
            @NonNull TextView tvPermissionHint, @NonNull TextView tvTime,
            @NonNull TextView tvToSetting, @NonNull View vBg, @NonNull View vPermissionStroke,
            @NonNull View vVoiceHolder, @NonNull VoiceWaveView vwvVoice) {
        this.rootView = rootView;
        this.brRight = brRight;
        this.clRecord = clRecord;
        this.groupRecord = groupRecord;
        this.groupRecordPermission = groupRecordPermission;
        this.ivClose = ivClose;
        this.ivConfrim = ivConfrim;
        this.ivPermissionClose = ivPermissionClose;
        this.rivRecordConvert = rivRecordConvert;
        this.tvPermissionHint = tvPermissionHint;
        this.tvTime = tvTime;
        this.tvToSetting = tvToSetting;
        this.vBg = vBg;
        this.vPermissionStroke = vPermissionStroke;
        this.vVoiceHolder = vVoiceHolder;
        this.vwvVoice = vwvVoice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIosRecordAnimateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIosRecordAnimateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params during inflation, and attaching is done
        // separately, so a null parent is accepted when attachToParent is false but throws at
        // addView when it is true.
        View root = inflater.inflate(R.layout.view_ios_record_animate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIosRecordAnimateBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Fourteen lookups follow in field order, and each assigns id before searching so that
            // a break leaves id set to the view that failed; for example, if tv_time and v_bg are
            // both absent, the block stops at tv_time and never searches for v_bg.
            id = R.id.br_right;
            Barrier brRight = ViewBindings.findChildViewById(rootView, id);
            if (brRight == null) {
                break missingId;
            }

            // findChildViewById searches beneath the root rather than the root itself, so the root
            // is taken by cast, which throws ClassCastException if it is not a ConstraintLayout.
            // id still holds br_right here, but no break follows this step, so that value is never
            // reported for clRecord.
            ConstraintLayout clRecord = (ConstraintLayout) rootView;

            id = R.id.group_record;
            Group groupRecord = ViewBindings.findChildViewById(rootView, id);
            if (groupRecord == null) {
                break missingId;
            }

            id = R.id.group_record_permission;
            Group groupRecordPermission = ViewBindings.findChildViewById(rootView, id);
            if (groupRecordPermission == null) {
                break missingId;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_confrim;
            ImageView ivConfrim = ViewBindings.findChildViewById(rootView, id);
            if (ivConfrim == null) {
                break missingId;
            }

            id = R.id.iv_permission_close;
            ImageView ivPermissionClose = ViewBindings.findChildViewById(rootView, id);
            if (ivPermissionClose == null) {
                break missingId;
            }

            id = R.id.riv_record_convert;
            RotatingImageView rivRecordConvert = ViewBindings.findChildViewById(rootView, id);
            if (rivRecordConvert == null) {
                break missingId;
            }

            id = R.id.tv_permission_hint;
            TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
            if (tvPermissionHint == null) {
                break missingId;
            }

            id = R.id.tv_time;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_to_setting;
            TextView tvToSetting = ViewBindings.findChildViewById(rootView, id);
            if (tvToSetting == null) {
                break missingId;
            }

            id = R.id.v_bg;
            View vBg = ViewBindings.findChildViewById(rootView, id);
            if (vBg == null) {
                break missingId;
            }

            id = R.id.v_permission_stroke;
            View vPermissionStroke = ViewBindings.findChildViewById(rootView, id);
            if (vPermissionStroke == null) {
                break missingId;
            }

            id = R.id.v_voice_holder;
            View vVoiceHolder = ViewBindings.findChildViewById(rootView, id);
            if (vVoiceHolder == null) {
                break missingId;
            }

            id = R.id.vwv_voice;
            VoiceWaveView vwvVoice = ViewBindings.findChildViewById(rootView, id);
            if (vwvVoice == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups returned views; this cast of rootView matches
            // the clRecord cast above, so both fields refer to the same ConstraintLayout.
            return new ViewIosRecordAnimateBinding((ConstraintLayout) rootView, brRight, clRecord,
                    groupRecord, groupRecordPermission, ivClose, ivConfrim, ivPermissionClose,
                    rivRecordConvert, tvPermissionHint, tvTime, tvToSetting, vBg,
                    vPermissionStroke, vVoiceHolder, vwvVoice);
        }
        // id names the first missing view, for example "com.valmevio.notes:id/vwv_voice" when
        // every earlier lookup succeeded.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
