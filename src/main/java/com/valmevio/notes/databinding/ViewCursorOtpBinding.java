/*
 * Binds the view_cursor_otp layout, a LinearLayout root holding six EditText fields that bind
 * fetches in order, et_otp_1 through et_otp_6. inflate creates the tree and delegates to bind.
 * bind either returns a binding with all six fields set or throws, naming the first field it could
 * not find. The instance keeps only these references and never changes them.
 */
package com.valmevio.notes.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valmevio.notes.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * A view binding for a layout.
 */
public final class ViewCursorOtpBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText etOtp1;

    @NonNull
    public final EditText etOtp2;

    @NonNull
    public final EditText etOtp3;

    @NonNull
    public final EditText etOtp4;

    @NonNull
    public final EditText etOtp5;

    @NonNull
    public final EditText etOtp6;

    /**
     * Private: only bind calls this, and only after all six lookups have returned non-null views.
     */
    private ViewCursorOtpBinding(@NonNull LinearLayout rootView, @NonNull EditText etOtp1,
            @NonNull EditText etOtp2, @NonNull EditText etOtp3, @NonNull EditText etOtp4,
            @NonNull EditText etOtp5, @NonNull EditText etOtp6) {
        this.rootView = rootView;
        this.etOtp1 = etOtp1;
        this.etOtp2 = etOtp2;
        this.etOtp3 = etOtp3;
        this.etOtp4 = etOtp4;
        this.etOtp5 = etOtp5;
        this.etOtp6 = etOtp6;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewCursorOtpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewCursorOtpBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without letting the inflater attach, then adds the root to the parent itself
        // when asked; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.view_cursor_otp, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewCursorOtpBinding bind(@NonNull View rootView) {
        // A missing child breaks out of the block, leaving its id for the error message.
        int id;
        missingId: {
            // Lookups run in field order, so when several fields are absent the error reports the
            // lowest-numbered one; for example, with et_otp_2 and et_otp_5 both missing, the block
            // stops at et_otp_2 and never searches for et_otp_5.
            id = R.id.et_otp_1;
            EditText etOtp1 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp1 == null) {
                break missingId;
            }

            id = R.id.et_otp_2;
            EditText etOtp2 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp2 == null) {
                break missingId;
            }

            id = R.id.et_otp_3;
            EditText etOtp3 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp3 == null) {
                break missingId;
            }

            id = R.id.et_otp_4;
            EditText etOtp4 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp4 == null) {
                break missingId;
            }

            id = R.id.et_otp_5;
            EditText etOtp5 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp5 == null) {
                break missingId;
            }

            id = R.id.et_otp_6;
            EditText etOtp6 = ViewBindings.findChildViewById(rootView, id);
            if (etOtp6 == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout; any other root type throws
            // ClassCastException here, even when all six children were found.
            return new ViewCursorOtpBinding((LinearLayout) rootView, etOtp1, etOtp2, etOtp3, etOtp4,
                    etOtp5, etOtp6);
        }
        // getResourceName gives the "package:type/entry" form, for example
        // "com.valmevio.notes:id/et_otp_3".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
