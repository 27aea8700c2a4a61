/*
 * Binds the view_record_animate_small layout: a LinearLayout root with six plain Views, v_animate0
 * through v_animate5, each found by id. Both inflate overloads pass through bind, which looks the
 * six ids up in ascending order. bind either returns a binding with all six set or throws a
 * NullPointerException for the first id missing. The views are held as six separate final fields
 * rather than an array, so code that walks them must name each one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;

/**
 * 录音动画小视图绑定
 */
public final class RecordAnimateSmallBinding implements ViewBinding {
    public final LinearLayout root;
    
    /**
     * All six are typed View, so bind places no class constraint on them; only their presence
     * under the given ids is checked.
     */
    public final View vAnimate0;
    public final View vAnimate1;
    public final View vAnimate2;
    public final View vAnimate3;
    public final View vAnimate4;
    public final View vAnimate5;

    /**
     * Parameter order matches the index in each name, 0 to 5, which is also the order in which
     * bind passes them.
     */
    public RecordAnimateSmallBinding(
            LinearLayout root,
            View vAnimate0,
            View vAnimate1,
            View vAnimate2,
            View vAnimate3,
            View vAnimate4,
            View vAnimate5) {
        this.root = root;
        this.vAnimate0 = vAnimate0;
        this.vAnimate1 = vAnimate1;
        this.vAnimate2 = vAnimate2;
        this.vAnimate3 = vAnimate3;
        this.vAnimate4 = vAnimate4;
        this.vAnimate5 = vAnimate5;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static RecordAnimateSmallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecordAnimateSmallBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the call returns the new root. If attachToParent is true, the
        // root is added afterward with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_record_animate_small, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecordAnimateSmallBinding bind(View rootView) {
        int id;

        // Because id is set before every lookup, a break leaves it at the first absent view. For
        // example, with v_animate2 and v_animate4 both gone, the message names v_animate2.
        resource_not_found:
        {
            id = R.id.v_animate0;
            View vAnimate0 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate0 == null) {
                break resource_not_found;
            }

            id = R.id.v_animate1;
            View vAnimate1 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate1 == null) {
                break resource_not_found;
            }

            id = R.id.v_animate2;
            View vAnimate2 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate2 == null) {
                break resource_not_found;
            }

            id = R.id.v_animate3;
            View vAnimate3 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate3 == null) {
                break resource_not_found;
            }

            id = R.id.v_animate4;
            View vAnimate4 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate4 == null) {
                break resource_not_found;
            }

            id = R.id.v_animate5;
            View vAnimate5 = ViewBindings.findChildViewById(rootView, id);
            if (vAnimate5 == null) {
                break resource_not_found;
            }

            // The cast requires the layout's top element to be a LinearLayout, otherwise it throws
            // ClassCastException.
            return new RecordAnimateSmallBinding(
                (LinearLayout) rootView,
                vAnimate0,
                vAnimate1,
                vAnimate2,
                vAnimate3,
                vAnimate4,
                vAnimate5
            );
        }
        // getResourceName expands the numeric id into its package-qualified name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
