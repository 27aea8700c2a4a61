/*
 * Runnable whose constructor index picks one of three static SelectTextActivity routines to run on
 * the stored activity, so one class can be posted for several deferred actions.
 */
package com.valmevio.notes.ui.wudong;

public final class SelectTextRunnable implements Runnable {
    public final int index;
    public final SelectTextActivity activity;

    public SelectTextRunnable(SelectTextActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.index) {
            case 0:
                SelectTextActivity.performLongClickText(this.activity);
                return;
            case 1:
                SelectTextActivity.resetSelectView(this.activity);
                return;
            // Every index above 1 lands here.
            default:
                SelectTextActivity.showCustomPopRunnable(this.activity);
                return;
        }
    }
}
