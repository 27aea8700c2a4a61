/*
 * Holds typed references to the views of the activity_guide_page layout: a ConstraintLayout root,
 * an IndicatorView and a ViewPager2. inflate builds that layout and hands its root to bind, and
 * bind can also be used on a tree that already exists. bind looks each child up by id and throws a
 * NullPointerException naming the first id it cannot find, so it never returns a binding with a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valmevio.notes.R;
import com.zhpan.indicator.IndicatorView;

public final class GuidePageBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final IndicatorView dotsIndicator;

    @NonNull
    public final ViewPager2 guideViewPager;

    public GuidePageBinding2(@NonNull ConstraintLayout rootView,
                             @NonNull IndicatorView dotsIndicator, @NonNull ViewPager2 guideViewPager) {
        this.rootView = rootView;
        this.dotsIndicator = dotsIndicator;
        this.guideViewPager = guideViewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GuidePageBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the result is attached to nothing and the root has no container
        // to take layout params from.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GuidePageBinding2 inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so inflate returns the layout's own root rather than the
        // parent, while a non-null parent still supplies layout params; attachToParent true needs
        // a non-null parent because addView is then called on it.
        View root = inflater.inflate(R.layout.activity_guide_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GuidePageBinding2 bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is not found.
        int id;
        missingId: {
            id = R.id.dotsIndicator;
            IndicatorView dotsIndicator = ViewBindings.findChildViewById(rootView, id);
            if (dotsIndicator == null) {
                break missingId;
            }

            id = R.id.guideViewPager;
            ViewPager2 guideViewPager = ViewBindings.findChildViewById(rootView, id);
            if (guideViewPager == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a ConstraintLayout fails
            // here with ClassCastException instead.
            return new GuidePageBinding2((ConstraintLayout) rootView, dotsIndicator,
                    guideViewPager);
        }
        // Example: if dotsIndicator is found but guideViewPager is not, id holds
        // R.id.guideViewPager and the message ends with its name in package:id/guideViewPager
        // form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
