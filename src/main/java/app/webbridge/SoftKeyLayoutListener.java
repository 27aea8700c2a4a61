/*
 * On each global layout pass, compares the visible window height with the helper's last value.
 * When it has changed, the listener resizes the content view either to the visible area or to the
 * root height minus the bottom soft keys, then requests layout.
 */
package app.webbridge;

import android.app.Activity;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public final class SoftKeyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SoftKeyHelper host;

    public SoftKeyLayoutListener(SoftKeyHelper helper) {
        this.host = helper;
    }

    @Override
    public void onGlobalLayout() {
        SoftKeyHelper helper = host;
        Activity activity = helper.activity;
        int bottomSoftKeysHeight = 0;
        boolean hasSoftKey = SoftKeyHelper.isHaveSoftKey(activity);
        if (hasSoftKey) {
            bottomSoftKeysHeight = SoftKeyHelper.getBottomSoftKeysHeight(activity);
        }
        Rect r = new Rect();
        helper.contentView.getWindowVisibleDisplayFrame(r);
        int visibleHeight = r.bottom - r.top;

        // Only a change in visible height triggers resizing, so repeated passes with the same
        // frame do nothing; lastVisibleHeight starts at 0, so the first pass with a non-zero frame
        // acts.
        if (visibleHeight != helper.lastVisibleHeight) {
            int rootViewHeight = helper.contentView.getRootView().getHeight();
            int heightDifference = rootViewHeight - visibleHeight;

            // Example: with root 2000 and visible 1200, the difference of 800 exceeds 500, so the
            // height becomes 1200; with visible 1900 the difference is 100, so the height becomes
            // 2000 minus the soft key height.
            FrameLayout.LayoutParams lp = helper.contentLayoutParams;
            // 被遮挡高度超过根视图的 1/4 时视为软键盘弹出，内容高度缩至可见区域
            if (heightDifference > (rootViewHeight / 4)) {
                lp.height = rootViewHeight - heightDifference;
            } else {
                lp.height = rootViewHeight - bottomSoftKeysHeight;
            }
            helper.contentView.requestLayout();
            helper.lastVisibleHeight = visibleHeight;
        }
    }
}
