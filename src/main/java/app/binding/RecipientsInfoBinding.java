/*
 * Inflates or wraps dialog_recipients_info and exposes its FrameLayout root and nine children: the
 * agree and disagree buttons, the title, the address, name and phone fields, the close icon and
 * view, and the button row. The one-argument inflate forwards with no parent, the three-argument
 * one may attach to a parent, and both end in bind. bind resolves every child ID in a fixed order
 * and calls the private constructor only after all are found, so no binding is built with a view
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * View binding of dialog_recipients_info: the gift bracelet's delivery address dialog.
 */
public final class RecipientsInfoBinding implements ViewBinding {
    /**
     * The root of the layout, the same view that bind received.
     */
    public final FrameLayout root;
    public final TextView btnAgree;
    public final TextView btnDisagree;
    public final TextView dialogTitle;
    public final EditText etAddress;
    public final EditText etName;
    public final EditText etPhone;
    public final ImageView ivClose;
    public final LinearLayout llButton;
    public final View vClose;

    private RecipientsInfoBinding(
            FrameLayout root,
            TextView btnAgree,
            TextView btnDisagree,
            TextView dialogTitle,
            EditText etAddress,
            EditText etName,
            EditText etPhone,
            ImageView ivClose,
            LinearLayout llButton,
            View vClose) {
        this.root = root;
        this.btnAgree = btnAgree;
        this.btnDisagree = btnDisagree;
        this.dialogTitle = dialogTitle;
        this.etAddress = etAddress;
        this.etName = etName;
        this.etPhone = etPhone;
        this.ivClose = ivClose;
        this.llButton = llButton;
        this.vClose = vClose;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's own layout_ attributes get no LayoutParams until some container
     * adds it, and nothing is attached.
     */
    public static RecipientsInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false, because attaching calls parent.addView
     * directly.
     */
    public static RecipientsInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recipients_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecipientsInfoBinding bind(View rootView) {
        // id tracks the ID being looked up, so after a break it names the view that was absent.
        int id;
        // The labelled block is an early exit: each failed lookup breaks past the return and lands
        // on the throw below.
        missing:
        {
            id = R.id.btn_agree;
            TextView btnAgree = ViewBindings.findChildViewById(rootView, id);
            if (btnAgree == null) {
                break missing;
            }

            id = R.id.btn_disagree;
            TextView btnDisagree = ViewBindings.findChildViewById(rootView, id);
            if (btnDisagree == null) {
                break missing;
            }

            id = R.id.dialog_title;
            TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitle == null) {
                break missing;
            }

            id = R.id.et_address;
            EditText etAddress = ViewBindings.findChildViewById(rootView, id);
            if (etAddress == null) {
                break missing;
            }

            id = R.id.et_name;
            EditText etName = ViewBindings.findChildViewById(rootView, id);
            if (etName == null) {
                break missing;
            }

            id = R.id.et_phone;
            EditText etPhone = ViewBindings.findChildViewById(rootView, id);
            if (etPhone == null) {
                break missing;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missing;
            }

            id = R.id.ll_button;
            LinearLayout llButton = ViewBindings.findChildViewById(rootView, id);
            if (llButton == null) {
                break missing;
            }

            id = R.id.v_close;
            View vClose = ViewBindings.findChildViewById(rootView, id);
            if (vClose == null) {
                break missing;
            }
            // The cast needs the layout root to be a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new RecipientsInfoBinding((FrameLayout) rootView, btnAgree, btnDisagree, dialogTitle, etAddress, etName, etPhone, ivClose, llButton, vClose);
        }
        // For example, if btn_agree and btn_disagree are found but dialog_title is not, id is
        // dialog_title and the message ends with its full resource name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
