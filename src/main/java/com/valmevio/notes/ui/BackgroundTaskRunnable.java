/*
 * Runs one of several jobs that need no host object, picked by the kind value fixed at
 * construction. Kinds 0 and 1 post hint-view events for the chat screen. Kinds 2 and 3 stop the
 * analysis foreground service and log whether it is still running. Any other value, including
 * negatives, runs the network-loss broadcast. Each run() reads only static or companion state, so
 * one instance can be posted to any handler or executor.
 */
package com.valmevio.notes.ui;

import kotlin.jvm.internal.Intrinsics;
import com.valmevio.notes.base.MyApplication;
import com.valmevio.notes.service.YNoteAnalysisForegroundService;

import app.fileanalysis.FileAnalysisManager;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;

import app.webbridge.AppLog;
import webscan.NetworkMonitor;
import app.webbridge.ResultState;

// Background tasks without a host; kind selects the task.
public final class BackgroundTaskRunnable implements Runnable {
    /**
     * Fixed selector for run(). Values 0 to 3 each pick a named branch, and every other value
     * falls to the default branch.
     */
    public final int kind;

    public BackgroundTaskRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatWebActivity.postHintViewVisible();
                return;
            case 1:
                ChatWebActivity.postHideHintViewEvent();
                return;
            // Stops the service through the application instance, then logs two running checks:
            // the class-based query against the application and the companion's own no-argument
            // flag. The log line therefore shows whether both checks agree after the stop request.
            case 2: {
                YNoteAnalysisForegroundService.Companion yNoteAnalysisServiceCompanion = YNoteAnalysisForegroundService.Companion;
                MyApplication.MyApplicationCompanion appCompanion = MyApplication.Companion;
                yNoteAnalysisServiceCompanion.stopForegroundService(appCompanion.getInstance());
                StringBuilder builder = new StringBuilder();
                builder.append("finishTask: ");
                builder.append(yNoteAnalysisServiceCompanion.isServiceRunning(appCompanion.getInstance(), YNoteAnalysisForegroundService.class));
                builder.append(", isServiceRunning: ");
                builder.append(yNoteAnalysisServiceCompanion.isServiceRunning());
                AppLog.d(FileAnalysisManager.TAG, builder.toString());
                return;
            }
            // Runs exactly the same steps as kind 2, so either value ends the analysis task in the
            // same way.
            case 3: {
                YNoteAnalysisForegroundService.Companion yNoteAnalysisServiceCompanion = YNoteAnalysisForegroundService.Companion;
                MyApplication.MyApplicationCompanion appCompanion = MyApplication.Companion;
                yNoteAnalysisServiceCompanion.stopForegroundService(appCompanion.getInstance());
                StringBuilder builder = new StringBuilder();
                builder.append("finishTask: ");
                builder.append(yNoteAnalysisServiceCompanion.isServiceRunning(appCompanion.getInstance(), YNoteAnalysisForegroundService.class));
                builder.append(", isServiceRunning: ");
                builder.append(yNoteAnalysisServiceCompanion.isServiceRunning());
                AppLog.d(FileAnalysisManager.TAG, builder.toString());
                return;
            }
            default:
                // Report a lost connection once to all state and type listeners
                if (Intrinsics.areEqual(NetworkMonitor.netState, ResultState.Error.INSTANCE) && Intrinsics.areEqual(NetworkMonitor.netAvailable, Boolean.TRUE)) {
                    // The flag is cleared before notifying because the guard needs netAvailable to
                    // be TRUE. A second run while the state is still Error therefore skips the
                    // broadcast; for example, two posts in a row deliver false to the listeners
                    // once.
                    NetworkMonitor.netAvailable = Boolean.FALSE;
                    // State listeners receive the boolean false, while the type listeners below
                    // receive the Error state object. Both lists are read through NetworkMonitor's
                    // accessor methods.
                    Iterator stateIterator = NetworkMonitor.access$getMNetStateListener$p().iterator();
                    while (stateIterator.hasNext()) {
                        ((Function1) stateIterator.next()).invoke(Boolean.FALSE);
                    }
                    Iterator typeIterator = NetworkMonitor.access$getMNetTypeListener$p().iterator();
                    while (typeIterator.hasNext()) {
                        ((Function1) typeIterator.next()).invoke(ResultState.Error.INSTANCE);
                    }
                    return;
                }
                // Any other state, or a connection already marked unavailable, leaves the flags
                // and the listeners untouched.
                return;
        }
    }
}
