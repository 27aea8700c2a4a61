/*
 * Finishes one FFmpeg run. On completion it clears the statistics callback in FFmpegKitConfig and
 * removes the task from AudioUtil.activeTasks by tag. Unless the shared cancel flag is set, it
 * then reports on the UI thread. On success it sets progress to 1.0 before passing the stored
 * message to the success callback; on any other return code it passes the session's failure stack
 * trace to the failure callback.
 */
package app.webbridge;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FFmpeg会话回调接口实现
 */
public final class FFmpegSessionCallback implements com.arthenica.ffmpegkit.FFmpegSessionCompleteCallback {
    public final String tag;
    public final AtomicBoolean cancelled;
    public final Function1<? super String, Unit> successCallback;
    public final Function1<? super String, Unit> failureCallback;
    public final Function1<? super Double, Unit> progressCallback;
    public final String message;

    public FFmpegSessionCallback(String tag, AtomicBoolean cancelled, Function1<? super String, Unit> successCallback, Function1<? super String, Unit> failureCallback, Function1<? super Double, Unit> progressCallback, String message) {
        this.tag = tag;
        this.cancelled = cancelled;
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
        this.progressCallback = progressCallback;
        this.message = message;
    }

    @Override
    public final void apply(com.arthenica.ffmpegkit.FFmpegSession session) {
        // The statistics callback lives in static FFmpegKitConfig state, so it is cleared first to
        // stop progress reports for a session that has ended.
        FFmpegKitConfig.enableStatisticsCallback(null);

        AudioUtil.activeTasks.remove(tag);

        // A cancelled run only logs, and neither the success nor the failure callback is called.
        if (cancelled.get()) {
            AppLog.w("ZT5-AudioUtil", "cancelled: " + tag);
        } else {
            app.ui.UiThread.runOnUiThread(() -> {
                if (com.arthenica.ffmpegkit.ReturnCode.isSuccess(session.getReturnCode())) {
                    progressCallback.invoke(1.0);
                    successCallback.invoke(message);
                } else {
                    // String.valueOf turns a null stack trace into the text "null".
                    failureCallback.invoke(String.valueOf(session.getFailStackTrace()));
                }
            });

        }
    }
}
