/*
 * When an animation ends, this listener clears the fragment's isAnimating flag. Then, on Android P
 * and later and only while the fragment is still added, it either turns fullscreen layout on or
 * turns it off for the hosting activity's window. Which way it goes is fixed by the fullScreen
 * value given at construction.
 */
package app.picture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.view.Window;
import android.view.WindowManager;

import com.luck.picture.lib.utils.SdkVersionUtils;

/**
 * Applies or clears the fullscreen window flags once the animation has ended.
 */
public final class FullscreenAnimatorListener extends AnimatorListenerAdapter {
    public final boolean fullScreen;
    public final PictureFragment fragment;

    public FullscreenAnimatorListener(PictureFragment fragment, boolean fullScreen) {
        this.fragment = fragment;
        this.fullScreen = fullScreen;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onAnimationEnd(Animator animation) {
        // Cleared before the version and attachment checks, so the flag resets even when the
        // window is left unchanged.
        fragment.isAnimating = false;
        // isAdded guards requireActivity, which throws once the fragment is detached.
        if (SdkVersionUtils.isP() && fragment.isAdded()) {
            Window window = fragment.requireActivity().getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            if (fullScreen) {
                lp.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
                // layoutInDisplayCutoutMode exists only from API 28, which is why the whole block
                // sits behind the version check.
                lp.layoutInDisplayCutoutMode =
                        WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
                window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            } else {
                lp.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
                window.setAttributes(lp);
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            }
        }
    }
}
