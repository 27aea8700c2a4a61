/*
 * Serves one EmotionMainIOS2NewFragment as a permission callback, a keyboard-visibility listener
 * and an activity-result callback at once. Each method forwards its arguments unchanged, with the
 * fragment added in front. Only the permission path reads kind; the other two always reach a
 * single handler.
 */
package com.valmevio.notes.ui;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;
import com.permissionx.guolindev.callback.RequestCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import java.util.List;

// Permission, keyboard-visibility and activity-result callbacks of EmotionMainIOS2NewFragment.
public final class EmotionMainListener implements RequestCallback, KeyboardVisibilityEventListener, ActivityResultCallback {
    public final int kind;
    public final EmotionMainIOS2NewFragment fragment;

    public EmotionMainListener(EmotionMainIOS2NewFragment emotionMainIOS2NewFragment, int kind) {
        this.kind = kind;
        this.fragment = emotionMainIOS2NewFragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // The result is cast to ActivityResult without a check, so any other result type throws
        // ClassCastException here.
        EmotionMainIOS2NewFragment.onPickFileResult(fragment, (ActivityResult) result);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Kind 0 goes to onCameraPermissionResult, and every other value goes to
        // handlePermissionResult. Both receive the allGranted flag and both lists exactly as the
        // permission library supplied them.
        switch (kind) {
            case 0:
                EmotionMainIOS2NewFragment.onCameraPermissionResult(fragment, allGranted, grantedList, deniedList);
                return;
            default:
                EmotionMainIOS2NewFragment$initListener$9.handlePermissionResult(fragment, allGranted, grantedList, deniedList);
                return;
        }
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        EmotionMainIOS2NewFragment.onKeyboardStateChanged(fragment, visible);
    }
}
