/*
 * Turns FFmpegKit statistics into a progress fraction and posts it to a Double callback on the UI
 * thread through ProgressCallbackRunnable. The shared AtomicBoolean silences updates once it is
 * set. A non-positive duration switches from a real ratio to a capped estimate.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 进度回调接口实现
 */
public final class AudioProgressListener implements com.arthenica.ffmpegkit.StatisticsCallback {
    public final AtomicBoolean cancelled;

    public final double duration;
    public final String tag;
    public final Function1<? super Double, Unit> callback;

    public AudioProgressListener(AtomicBoolean cancelled, double duration, String tag, Function1<? super Double, Unit> callback) {
        this.cancelled = cancelled;
        this.duration = duration;
        this.tag = tag;
        this.callback = callback;
    }

    @Override
    public final void apply(com.arthenica.ffmpegkit.Statistics statistics) {
        // Once the shared flag is set, each statistics report is dropped without logging or
        // callback.
        if (!cancelled.get()) {
            double timeInMilliseconds = statistics.getTime();
            // Statistics time is in milliseconds; with duration 120 s, a time of 30000 ms gives
            // 30.0 s and progress 0.25.
            double currentTimeInSeconds = timeInMilliseconds / 1000.0;
            double progress = 0;
            double totalDuration = duration;
            if (totalDuration > 0) {
                progress = kotlin.ranges.RangesKt.coerceIn(currentTimeInSeconds / totalDuration, 0.0, 1.0);
                AppLog.w("ZT5-AudioUtil", "extractAudioToMp3WithProgress-" + tag + "," + progress + "," + totalDuration + "," + currentTimeInSeconds);
                double finalProgress = progress;
                app.ui.UiThread.runOnUiThread(new ProgressCallbackRunnable(callback, finalProgress, 0));
            } else {
                // 时长未知时按 60 秒估算，最多到 95%
                double estimatedProgress = currentTimeInSeconds / 60.0;
                // Example: 45 s elapsed gives 0.75; from 57 s on the value stays at 0.95, so the
                // estimate never reports a finished run.
                progress = kotlin.ranges.RangesKt.coerceIn(estimatedProgress, 0.0, 0.95);
                double finalProgress = progress;
                app.ui.UiThread.runOnUiThread(new ProgressCallbackRunnable(callback, finalProgress, 1));
            }
        }
    }
}
