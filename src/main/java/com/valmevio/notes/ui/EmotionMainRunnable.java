/*
 * Posts one of two EmotionMainIOS2NewFragment tasks as a Runnable, using the fragment held since
 * construction. Kind 0 calls openGalleryLater, and any other value calls startRecording.
 */
package com.valmevio.notes.ui;

// Runnables posted by EmotionMainIOS2NewFragment; kind selects the task.
public final class EmotionMainRunnable implements Runnable {
    public final int kind;
    public final EmotionMainIOS2NewFragment fragment;

    public EmotionMainRunnable(EmotionMainIOS2NewFragment emotionMainIOS2NewFragment, int kind) {
        this.kind = kind;
        this.fragment = emotionMainIOS2NewFragment;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                EmotionMainIOS2NewFragment$openGallery$1.openGalleryLater(fragment);
                return;
            default:
                EmotionMainIOS2NewFragment.startRecording(fragment);
                return;
        }
    }
}
