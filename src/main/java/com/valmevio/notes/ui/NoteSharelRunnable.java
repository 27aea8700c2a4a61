/*
 * Posts one of two NoteSharelActivity tasks, passing the stored activity to a listener helper
 * class. Kind 0 calls hideLoadingFor, and any other value calls showErrorFor.
 */
package com.valmevio.notes.ui;

// Runnables posted by NoteSharelActivity; kind selects the task.
public final class NoteSharelRunnable implements Runnable {
    public final int kind;
    public final NoteSharelActivity activity;

    public NoteSharelRunnable(NoteSharelActivity noteSharelActivity, int kind) {
        this.kind = kind;
        this.activity = noteSharelActivity;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NoteSharelActivity$initListener$3.hideLoadingFor(activity);
                return;
            default:
                NoteSharelActivity$initListener$4.showErrorFor(activity);
                return;
        }
    }
}
