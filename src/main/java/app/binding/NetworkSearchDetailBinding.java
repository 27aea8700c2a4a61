/*
 * Binds the network search detail screen layout, exposing a back image, an inner LinearLayout, a
 * progress bar and two text views alongside the ConstraintLayout root. Each inflate overload ends
 * in bind. bind checks five IDs one after another and builds the binding only when all are
 * present; otherwise it throws a NullPointerException carrying the resource name of the first ID
 * it could not find.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.valmevio.notes.R;

public final class NetworkSearchDetailBinding implements ViewBinding {
    public final ImageView ivBack;
    /**
     * This is a child LinearLayout found by ID, separate from the ConstraintLayout held in
     * rootView.
     */
    public final LinearLayout llRoot;
    public final ConstraintLayout rootView;
    public final ProgressBar progressBar;
    public final TextView tvHint;
    public final TextView tvTitle;

    public static NetworkSearchDetailBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The inflater is always told not to attach, so the parent, when given, only shapes layout
     * parameters; attachToParent then adds the view by hand, which fails if viewGroup is null.
     */
    public static NetworkSearchDetailBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View view = layoutInflater.inflate(R.layout.activity_network_search_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public static NetworkSearchDetailBinding bind(View view) {
        // id tracks the lookup in progress; because each later check sits inside the earlier one,
        // the first null stops the chain and id still names it, e.g. iv_back and ll_root found but
        // progressBar absent leaves id as R.id.progressBar.
        int id = R.id.iv_back;
        ImageView ivBack = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_back);
        if (ivBack != null) {
            id = R.id.ll_root;
            // Casts assume the layout's widget types; a view of the wrong type under this ID
            // throws ClassCastException rather than the missing-view error.
            LinearLayout llRoot = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_root);
            if (llRoot != null) {
                id = R.id.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progressBar);
                if (progressBar != null) {
                    id = R.id.tv_hint;
                    TextView tvHint = (TextView) ViewBindings.findChildViewById(view, R.id.tv_hint);
                    if (tvHint != null) {
                        id = R.id.tv_title;
                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                        if (tvTitle != null) {
                            // The view passed to bind must be a ConstraintLayout or this cast
                            // throws; the constructor takes rootView first, unlike the field
                            // order.
                            return new NetworkSearchDetailBinding((ConstraintLayout) view, ivBack, llRoot, progressBar, tvHint, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public NetworkSearchDetailBinding(ConstraintLayout rootView, ImageView ivBack, LinearLayout llRoot, ProgressBar progressBar, TextView tvHint, TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.llRoot = llRoot;
        this.progressBar = progressBar;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
