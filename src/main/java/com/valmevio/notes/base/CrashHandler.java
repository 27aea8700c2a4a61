package com.valmevio.notes.base;

import app.webbridge.AppLog;

/**
 * 崩溃捕获日志管理类
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        e.printStackTrace();
        // A null message shows in the log as the text "null".
        AppLog.i("Exception", "Caught exception: " + e.getMessage());
    }
}
