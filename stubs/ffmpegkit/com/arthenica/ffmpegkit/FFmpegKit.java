/*
 * Stand-in for FFmpegKit (not served for a JVM): runs the same command with the machine's ffmpeg
 * (Debian's package) in a child process.
 */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    public static FFmpegSession execute(String command) {
        return FFmpegSession.run(parseArguments(command));
    }

    public static FFmpegSession executeAsync(String command, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(parseArguments(command));
        // A new thread per call, so runs are never limited in number, unlike FFmpegKit, whose
        // async runs share a pool bounded by its concurrency limit.
        new Thread(() -> {
            session.runNow();
            callback.apply(session);
        }, "ffmpeg").start();
        return session;
    }

    public static FFmpegSession executeWithArgumentsAsync(String[] arguments, FFmpegSessionCompleteCallback callback) {
        FFmpegSession session = new FFmpegSession(java.util.Arrays.asList(arguments));
        new Thread(() -> {
            session.runNow();
            callback.apply(session);
        }, "ffmpeg").start();
        return session;
    }

    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (Character.isWhitespace(c)) {
                if (current.length() > 0) {
                    args.add(current.toString());
                    current.setLength(0);
                }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) {
            args.add(current.toString());
        }
        return args;
    }
}
