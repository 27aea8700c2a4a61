/*
 * Runs as a start-up task that uploads stored events through EventManager, but only when its
 * config reports the upload switch open. Any exception is logged rather than thrown.
 */
package app.welvefen;

import android.content.Context;
import logging.DotLogger;
import events.EventManager;

public final class EventUploadTask extends BarStartTask.Task {
    public final Context context;

    public EventUploadTask(Context context) {
        super();
        this.context = context;
    }

    @Override
    public String getTaskId() {
        return "100886";
    }

    @Override
    public void run() {
        Context context = this.context;
        // Catching here keeps a failure in the config lookup or the upload from escaping run.
        try {
            if (EventManager.getInstance(context).getConfig().isEventUploadSwitchOpen()) {
                DotLogger.logInfo(context.getPackageName() + " begin upload event");
                EventManager.getInstance(context).uploadEvents();
            }
        } catch (Exception e) {
            DotLogger.logError(e);
        }
    }
}
