/*
 * Stand-in for FFmpegKit's configuration: the one statistics callback, told the time reached as
 * ffmpeg reports it ("time=HH:MM:SS.xx" in its progress lines).
 */
package com.arthenica.ffmpegkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FFmpegKitConfig {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static volatile StatisticsCallback statisticsCallback;

    private FFmpegKitConfig() {
    }

    public static void enableStatisticsCallback(StatisticsCallback callback) {
        statisticsCallback = callback;
    }

    static void report(String line) {
        StatisticsCallback callback = statisticsCallback;
        Matcher m = TIME.matcher(line);
        if (callback != null && m.find()) {
            double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60 + Double.parseDouble(m.group(3));
            callback.apply(new Statistics(seconds * 1000));
        }
    }
}
