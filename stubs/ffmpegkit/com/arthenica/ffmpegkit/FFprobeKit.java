/*
 * Stand-in for FFprobeKit: asks the machine's ffprobe for a file's duration.
 */
package com.arthenica.ffmpegkit;

import java.io.InputStream;

public final class FFprobeKit {
    private FFprobeKit() {
    }

    public static MediaInformationSession getMediaInformation(String path) {
        String duration = null;
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "quiet", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (InputStream in = process.getInputStream()) {
                String out = new String(in.readAllBytes()).trim();
                duration = process.waitFor() == 0 && !out.isEmpty() ? out : null;
            }
        } catch (Exception e) {
            duration = null;
        }
        // Never null here, its duration null on failure; FFprobeKit gives null media information
        // instead.
        return new MediaInformationSession(new MediaInformation(duration));
    }
}
