/*
 * Animator update listener that sends each frame of a ValueAnimator to the static height-setting
 * method of one of four recording animation view classes, chosen by the index.
 */
package com.valmevio.notes.weiget;

import android.animation.ValueAnimator;
import android.view.View;

public final class RecordAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final View view;
    public final int index;

    public RecordAnimatorUpdateListener(android.view.View view, int index) {
        this.index = index;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.index) {
            case 0:
                RecordAnimateSmallV2View.setBarHeightFromAnimation(this.view, animation);
                return;
            case 1:
                RecordAnimateSmallView.setBarHeightFromAnimation(this.view, animation);
                return;
            case 2:
                RecordAnimateV2View.setBarHeightFromAnimation(this.view, animation);
                return;
            // Indexes 3 and above go to RecordAnimateView, whose handler has a different name from
            // the other three.
            default:
                RecordAnimateView.applyAnimatedHeight(this.view, animation);
                return;
        }
    }
}
