/*
 * Stand-in for FFmpegKit's session: one ffmpeg run, its exit code and its output.
 */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class FFmpegSession {
    private final List<String> arguments;
    private ReturnCode returnCode;
    private String logs = "";
    private String failStackTrace;

    FFmpegSession(List<String> arguments) {
        this.arguments = arguments;
    }

    static FFmpegSession run(List<String> arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        session.runNow();
        return session;
    }

    void runNow() {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.addAll(arguments);
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                StringBuilder line = new StringBuilder();
                for (int c = in.read(); c != -1; c = in.read()) {
                    out.write(c);
                    if (c == '\r' || c == '\n') {
                        FFmpegKitConfig.report(line.toString());
                        line.setLength(0);
                    } else {
                        line.append((char) c);
                    }
                }
            }
            logs = out.toString();
            returnCode = new ReturnCode(process.waitFor());
        } catch (Exception e) {
            failStackTrace = e.toString();
            returnCode = new ReturnCode(1);
        }
        // FFmpegKit sets the fail stack trace only when an exception ends a run; here a nonzero
        // exit also fills it, with the whole ffmpeg output.
        if (!ReturnCode.isSuccess(returnCode) && failStackTrace == null) {
            failStackTrace = logs;
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getFailStackTrace() {
        return failStackTrace;
    }

    public String getAllLogs() {
        return logs;
    }
}
