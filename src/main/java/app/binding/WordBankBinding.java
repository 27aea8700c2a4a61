/*
 * Binds the activity_word_bank layout: a LinearLayout root with nine required views, including a
 * ChipGroup, an EditText and a NestedScrollView. inflate, with or without a parent, feeds the new
 * root into bind; bind can also be called directly on an existing tree. bind resolves the nine ids
 * in order. It either returns a fully populated binding or throws a NullPointerException naming
 * the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;
import com.valmevio.notes.R;

/**
 * 生词本界面视图绑定
 */
public final class WordBankBinding implements ViewBinding {
    public final LinearLayout root;
    
    /**
     * Only the group is bound, not individual chips, so code that adds or reads chips works
     * through this field.
     */
    public final ChipGroup chipGroup;
    public final ConstraintLayout clBottom;
    public final ConstraintLayout clTitle;
    public final EditText etInput;
    public final ImageView ivBack;
    /**
     * Cannot be the same object as root, since root must be a LinearLayout and NestedScrollView
     * does not extend it.
     */
    public final NestedScrollView nsvRoot;
    public final TextView tvAdd;
    public final TextView tvCount;
    public final TextView tvTitle;

    /**
     * Stores the ten references unchanged, with no null checks; bind performs those before calling
     * here.
     */
    public WordBankBinding(
            LinearLayout root,
            ChipGroup chipGroup,
            ConstraintLayout clBottom,
            ConstraintLayout clTitle,
            EditText etInput,
            ImageView ivBack,
            NestedScrollView nsvRoot,
            TextView tvAdd,
            TextView tvCount,
            TextView tvTitle) {
        this.root = root;
        this.chipGroup = chipGroup;
        this.clBottom = clBottom;
        this.clTitle = clTitle;
        this.etInput = etInput;
        this.ivBack = ivBack;
        this.nsvRoot = nsvRoot;
        this.tvAdd = tvAdd;
        this.tvCount = tvCount;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout_ attributes are not applied and nothing is attached.
     */
    public static WordBankBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static WordBankBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root itself. With
        // attachToParent true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_word_bank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static WordBankBinding bind(View rootView) {
        int id;

        // id is set before each lookup so a break reports the right view. For example, if et_input
        // and tv_count are both absent, the message names et_input and tv_count is never reached.
        resource_not_found:
        {
            // Uses the id chipGroup, unlike the underscore style of the other ids here, so the
            // layout must match it exactly.
            id = R.id.chipGroup;
            ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
            if (chipGroup == null) {
                break resource_not_found;
            }

            id = R.id.cl_bottom;
            ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
            if (clBottom == null) {
                break resource_not_found;
            }

            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break resource_not_found;
            }

            id = R.id.et_input;
            EditText etInput = ViewBindings.findChildViewById(rootView, id);
            if (etInput == null) {
                break resource_not_found;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break resource_not_found;
            }

            id = R.id.nsv_root;
            NestedScrollView nsvRoot = ViewBindings.findChildViewById(rootView, id);
            if (nsvRoot == null) {
                break resource_not_found;
            }

            id = R.id.tv_add;
            TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
            if (tvAdd == null) {
                break resource_not_found;
            }

            id = R.id.tv_count;
            TextView tvCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCount == null) {
                break resource_not_found;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break resource_not_found;
            }

            // The cast requires a LinearLayout top element, else ClassCastException.
            return new WordBankBinding(
                (LinearLayout) rootView,
                chipGroup,
                clBottom,
                clTitle,
                etInput,
                ivBack,
                nsvRoot,
                tvAdd,
                tvCount,
                tvTitle
            );
        }
        // Only reached via a break. The full resource name of the missing id goes into the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
