/*
 * Binds the item_note_type_v2 layout: a ConstraintLayout root with two TextViews and a plain View,
 * each found by id. Both inflate overloads end in bind, which checks tv_holder, tv_type and
 * v_indicator in that order. It throws a NullPointerException naming the first one absent, so a
 * returned binding has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * 笔记类型项视图绑定
 */
public final class NoteTypeItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    
    public final TextView tvHolder;
    public final TextView tvType;
    /**
     * Typed as plain View, so any view class carrying the id v_indicator satisfies bind. Only its
     * presence is checked.
     */
    public final View vIndicator;

    public NoteTypeItemBinding(
            ConstraintLayout root,
            TextView tvHolder,
            TextView tvType,
            View vIndicator) {
        this.root = root;
        this.tvHolder = tvHolder;
        this.tvType = tvType;
        this.vIndicator = vIndicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static NoteTypeItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NoteTypeItemBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated detached so the call returns the new root rather than the parent. If
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_note_type_v2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NoteTypeItemBinding bind(View rootView) {
        int id;

        // Each id is stored before its lookup, so the exception below names the view that stopped
        // the chain. If tv_type and v_indicator are both missing, only tv_type is reported.
        resource_not_found:
        {
            id = R.id.tv_holder;
            TextView tvHolder = ViewBindings.findChildViewById(rootView, id);
            if (tvHolder == null) {
                break resource_not_found;
            }

            id = R.id.tv_type;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break resource_not_found;
            }

            id = R.id.v_indicator;
            View vIndicator = ViewBindings.findChildViewById(rootView, id);
            if (vIndicator == null) {
                break resource_not_found;
            }

            // The cast needs the layout's top element to be a ConstraintLayout, otherwise it
            // throws ClassCastException instead.
            return new NoteTypeItemBinding(
                (ConstraintLayout) rootView,
                tvHolder,
                tvType,
                vIndicator
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
