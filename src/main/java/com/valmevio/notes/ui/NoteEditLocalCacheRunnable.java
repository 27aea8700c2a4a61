/*
 * Wraps five NoteEditLocalCacheActivity tasks as Runnables. Each task is a static helper on a
 * listener or timer class and takes the activity as its only argument.
 */
package com.valmevio.notes.ui;

// Runnables posted by NoteEditLocalCacheActivity; kind selects the task.
public final class NoteEditLocalCacheRunnable implements Runnable {
    public final int kind;
    public final NoteEditLocalCacheActivity activity;

    public NoteEditLocalCacheRunnable(NoteEditLocalCacheActivity noteEditLocalCacheActivity, int kind) {
        this.kind = kind;
        this.activity = noteEditLocalCacheActivity;
    }

    @Override
    public final void run() {
        // Kinds 1 and 2 both call finishAndSync, but on two different helper classes. Kind 4, and
        // any value outside 0 to 3, calls runTimerTick.
        switch (kind) {
            case 0:
                NoteEditLocalCacheActivity$initListener$3.openGalleryOnUi(activity);
                return;
            case 1:
                NoteEditLocalCacheActivity$initListener$6.finishAndSync(activity);
                return;
            case 2:
                NoteEditLocalCacheActivity$initListener$7.finishAndSync(activity);
                return;
            case 3:
                NoteEditLocalCacheActivity$openGallery$1.launchGalleryOnUi(activity);
                return;
            default:
                NoteEditLocalCacheActivity$startTimer$1.runTimerTick(activity);
                return;
        }
    }
}
