package com.valmevio.notes.base;

import app.webbridge.AppLog;

/**
 * 崩溃捕获日志管理类
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    // The handler in place before this one, which ends the process on a phone. An earlier
    // CrashHandler is skipped, so a second Application start does not chain them.
    private final Thread.UncaughtExceptionHandler previous;

    public CrashHandler() {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        previous = current instanceof CrashHandler ? ((CrashHandler) current).previous : current;
    }

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        // A null message shows in the log as the text "null".
        AppLog.i("Exception", "Caught exception: " + e.getMessage());
        if (previous != null) {
            previous.uncaughtException(t, e);
        }
    }
}
