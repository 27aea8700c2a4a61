package app.webbridge;

import com.arthenica.ffmpegkit.FFmpegKitConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * FFmpeg会话回调接口实现
 */
public final class FFmpegSessionCallback implements a8.i_2 {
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
    public final void apply(a8.h_2 session) {
        // Passing null removes FFmpegKit's global statistics callback, so progress stops arriving
        // once this session ends.
        FFmpegKitConfig.enableStatisticsCallback(null);

        // The tag is removed before anything is dispatched, whether the session was cancelled or
        // not.
        AudioUtil.activeTasks.remove(tag);

        // A cancelled session hands only successCallback onward. Otherwise the session and all
        // callbacks are passed along.
        if (cancelled.get()) {
            gf.a_2.runOnUiThread(new androidx.lifecycle.h0_2(successCallback, 29));
        } else {
            gf.a_2.runOnUiThread(new ng.k_2(session, failureCallback, progressCallback, message, successCallback));

        }
    }
}
