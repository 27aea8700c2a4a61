/*
 * Binds the fragment_record_category_select_v2 layout: a LinearLayout root holding ten required
 * views. These are two ConstraintLayouts, three ImageViews, a RecyclerView, three TextViews and a
 * plain View. Both inflate overloads reach bind, and bind can also wrap a tree inflated elsewhere.
 * bind checks the ten ids in a fixed order and throws a NullPointerException naming the first
 * absent one. Otherwise it returns a binding whose final fields all hold non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * 录音分类选择界面视图绑定
 */
public final class RecordCategorySelectBinding implements ViewBinding {
    public final LinearLayout root;
    
    public final ConstraintLayout clTitle;
    public final ConstraintLayout clVip;
    public final ImageView iconVip;
    public final ImageView ivBack;
    public final ImageView ivClose;
    /**
     * Only the RecyclerView itself is bound; no adapter or layout manager is set here.
     */
    public final RecyclerView rvTemp;
    public final TextView tvComfirm;
    public final TextView tvSkip;
    /**
     * Looked up by the id tvTitle, not tv_title as in the other bindings, so the layout must use
     * that exact id.
     */
    public final TextView tvTitle;
    /**
     * Typed as View, so only presence under v_close is checked, not the view's class.
     */
    public final View vClose;

    /**
     * Assigns without checking; bind is the path that guarantees every argument is non-null.
     */
    public RecordCategorySelectBinding(
            LinearLayout root,
            ConstraintLayout clTitle,
            ConstraintLayout clVip,
            ImageView iconVip,
            ImageView ivBack,
            ImageView ivClose,
            RecyclerView rvTemp,
            TextView tvComfirm,
            TextView tvSkip,
            TextView tvTitle,
            View vClose) {
        this.root = root;
        this.clTitle = clTitle;
        this.clVip = clVip;
        this.iconVip = iconVip;
        this.ivBack = ivBack;
        this.ivClose = ivClose;
        this.rvTemp = rvTemp;
        this.tvComfirm = tvComfirm;
        this.tvSkip = tvSkip;
        this.tvTitle = tvTitle;
        this.vClose = vClose;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecordCategorySelectBinding inflate(LayoutInflater inflater) {
        // The no-parent form leaves the root element's layout_ attributes unresolved and attaches
        // nothing.
        return inflate(inflater, null, false);
    }

    public static RecordCategorySelectBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false so the call returns the new root, not the parent. With
        // attachToParent true, a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_record_category_select_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordCategorySelectBinding bind(View rootView) {
        int id;

        // Each id is written before its lookup, so a break leaves id naming the view that was
        // missing. For example, lacking rv_temp and v_close, the message names rv_temp.
        resource_not_found:
        {
            id = R.id.cl_title;
            ConstraintLayout clTitle = ViewBindings.findChildViewById(rootView, id);
            if (clTitle == null) {
                break resource_not_found;
            }

            id = R.id.cl_vip;
            ConstraintLayout clVip = ViewBindings.findChildViewById(rootView, id);
            if (clVip == null) {
                break resource_not_found;
            }

            id = R.id.icon_vip;
            ImageView iconVip = ViewBindings.findChildViewById(rootView, id);
            if (iconVip == null) {
                break resource_not_found;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break resource_not_found;
            }

            id = R.id.iv_close;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break resource_not_found;
            }

            id = R.id.rv_temp;
            RecyclerView rvTemp = ViewBindings.findChildViewById(rootView, id);
            if (rvTemp == null) {
                break resource_not_found;
            }

            id = R.id.tv_comfirm;
            TextView tvComfirm = ViewBindings.findChildViewById(rootView, id);
            if (tvComfirm == null) {
                break resource_not_found;
            }

            id = R.id.tv_skip;
            TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
            if (tvSkip == null) {
                break resource_not_found;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break resource_not_found;
            }

            id = R.id.v_close;
            View vClose = ViewBindings.findChildViewById(rootView, id);
            if (vClose == null) {
                break resource_not_found;
            }

            // The rootView cast needs a LinearLayout top element, else ClassCastException.
            return new RecordCategorySelectBinding(
                (LinearLayout) rootView,
                clTitle,
                clVip,
                iconVip,
                ivBack,
                ivClose,
                rvTemp,
                tvComfirm,
                tvSkip,
                tvTitle,
                vClose
            );
        }
        // Reached only after a break. getResourceName gives the full name of the stored id for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
