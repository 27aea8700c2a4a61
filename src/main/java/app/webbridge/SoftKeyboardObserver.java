package app.webbridge;

import android.app.Activity;
import android.view.View;

public final class SoftKeyboardObserver {
    public final View decorView;
    public KeyboardListener listener;
    public int lastHeight;

    public static void setListener(Activity activity, KeyboardListener listener) {
        // The observer is not stored anywhere. The global layout listener registered in the
        // constructor is what keeps it reachable.
        new SoftKeyboardObserver(activity).listener = listener;
    }

    public SoftKeyboardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        // 监听窗口布局变化，用于检测软键盘的显示与隐藏
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new l1.m_2(this, 1));
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
