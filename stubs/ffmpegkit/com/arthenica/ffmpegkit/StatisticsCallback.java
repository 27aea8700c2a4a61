/*
 * Stand-in for FFmpegKit's statistics callback.
 */
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Statistics statistics);
}
