package app.webbridge;

import android.app.Activity;
import android.graphics.Rect;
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
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this::onGlobalLayout);
    }

    // The keyboard height is the part of the window the visible frame no longer covers; a change
    // of more than a fifth of the window reports the keyboard shown, a drop back reports it hidden.
    private void onGlobalLayout() {
        Rect frame = new Rect();
        decorView.getWindowVisibleDisplayFrame(frame);
        int height = decorView.getHeight() - frame.bottom;
        if (listener == null || height == lastHeight) {
            return;
        }
        if (height > decorView.getHeight() / 5) {
            listener.keyBoardShow(height);
        } else if (lastHeight > decorView.getHeight() / 5) {
            listener.keyBoardHide(lastHeight);
        }
        lastHeight = height;
    }

    public interface KeyboardListener {
        void keyBoardShow(int height);
        void keyBoardHide(int height);
    }
}
