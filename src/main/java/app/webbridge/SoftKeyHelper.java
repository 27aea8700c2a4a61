/*
 * Holds the state used to resize an activity's content view around the soft keyboard and
 * navigation keys. assistActivity creates a helper, takes the first child of android.R.id.content,
 * and registers a SoftKeyLayoutListener that reads the helper's fields on each layout pass. The
 * two static helpers compare the display's real size with its usable size.
 */
package app.webbridge;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

public final class SoftKeyHelper {
    public Activity activity;
    public View contentView;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    //获取底部虚拟功能键高度（屏幕原始高度减去可用高度）
    public static int getBottomSoftKeysHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        DisplayMetrics dm2 = new DisplayMetrics();
        display.getMetrics(dm2);
        // Real metrics include system decorations and plain metrics do not; for example, a real
        // height of 2340 and a usable height of 2210 give 130 px.
        return dm.heightPixels - dm2.heightPixels;
    }

    //屏幕原始尺寸大于可用尺寸时，认为存在虚拟功能键
    public static boolean isHaveSoftKey(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getRealMetrics(dm);
        int diaplayWRealpx = dm.widthPixels;
        int diaplayHRealpx = dm.heightPixels;

        DisplayMetrics dm2 = new DisplayMetrics();
        display.getMetrics(dm2);
        int diaplayWpx = dm2.widthPixels;
        int diaplayHpx = dm2.heightPixels;
        boolean isRealHeightBigger = (diaplayHRealpx - diaplayHpx) > 0 ? true
                : false;
        boolean isRealWidthBigger = (diaplayWRealpx - diaplayWpx) > 0 ? true
                : false;
        // A gap in either dimension counts, so a wider real width alone also returns true.
        boolean isHaveSoftKey = (isRealHeightBigger || isRealWidthBigger);
        return isHaveSoftKey;
    }

    //监听软键盘
    public static void assistActivity(Activity activity) {
        SoftKeyHelper helper = new SoftKeyHelper();
        helper.activity = activity;
        // The cast requires the content container to be a FrameLayout, and only its first child is
        // tracked and resized.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        helper.contentView = content.getChildAt(0);
        helper.contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SoftKeyLayoutListener(helper));
        // The cast requires that child's layout params to be FrameLayout.LayoutParams; the
        // listener later changes their height directly.
        helper.contentLayoutParams = (FrameLayout.LayoutParams) helper.contentView.getLayoutParams();
    }
}
