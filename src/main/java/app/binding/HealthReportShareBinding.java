/*
 * Inflates the activity_health_report_share layout and holds typed references to its five required
 * child views under a RelativeLayout root. Callers get an instance from either inflate overload,
 * which both end in bind, or call bind directly on a view tree they already have. bind looks each
 * child up in a fixed order. It either builds the binding with every field set or throws a
 * NullPointerException naming the first id it could not find, so a returned binding never holds a
 * null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.valmevio.notes.weiget.shadow.ShadowLayout;

/**
 * 健康报告分享界面视图绑定
 */
public final class HealthReportShareBinding implements ViewBinding {
    /**
     * getRoot returns this same reference. bind casts the inflated root to RelativeLayout, so the
     * layout's top element must be one or the cast fails with ClassCastException.
     */
    public final RelativeLayout root;
    
    public final FrameLayout imageContainer;
    public final LinearLayout llSave;
    public final LinearLayout llShare;
    public final PhotoView photoView;
    public final ShadowLayout shadowLayoutBar;

    /**
     * Stores the given views without any checks, so only bind guarantees the fields are non-null.
     */
    public HealthReportShareBinding(
            RelativeLayout root,
            FrameLayout imageContainer,
            LinearLayout llSave,
            LinearLayout llShare,
            PhotoView photoView,
            ShadowLayout shadowLayoutBar) {
        this.root = root;
        this.imageContainer = imageContainer;
        this.llSave = llSave;
        this.llShare = llShare;
        this.photoView = photoView;
        this.shadowLayoutBar = shadowLayoutBar;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static HealthReportShareBinding inflate(LayoutInflater inflater) {
        // With a null parent the root element's layout_ attributes are not resolved against any
        // parent, and nothing is attached.
        return inflate(inflater, null, false);
    }

    public static HealthReportShareBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false because inflate with true would return the parent instead of
        // the new view. Attaching by hand below means bind still receives the layout's own root.
        // If attachToParent is true and parent is null, parent.addView throws a
        // NullPointerException.
        View root = inflater.inflate(R.layout.activity_health_report_share, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HealthReportShareBinding bind(View rootView) {
        int id;

        // id is reassigned before each lookup, so when a lookup fails and control breaks out of
        // this block, id still holds the missing view's id. For example, if ll_save and photo_view
        // are both absent, checking stops at ll_save and only that name is reported.
        resource_not_found:
        {
            id = R.id.image_container;
            FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
            if (imageContainer == null) {
                break resource_not_found;
            }

            id = R.id.ll_save;
            LinearLayout llSave = ViewBindings.findChildViewById(rootView, id);
            if (llSave == null) {
                break resource_not_found;
            }

            id = R.id.ll_share;
            LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
            if (llShare == null) {
                break resource_not_found;
            }

            id = R.id.photo_view;
            PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
            if (photoView == null) {
                break resource_not_found;
            }

            id = R.id.shadowLayout_bar;
            ShadowLayout shadowLayoutBar = ViewBindings.findChildViewById(rootView, id);
            if (shadowLayoutBar == null) {
                break resource_not_found;
            }

            return new HealthReportShareBinding(
                (RelativeLayout) rootView,
                imageContainer,
                llSave,
                llShare,
                photoView,
                shadowLayoutBar
            );
        }
        // Reached only through a break. getResourceName turns the numeric id into its full
        // package-qualified name for the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
