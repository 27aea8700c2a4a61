/*
 * Stand-in for FFprobeKit's media information session.
 */
package com.arthenica.ffmpegkit;

public class MediaInformationSession {
    /**
     * Fixed at construction here; FFmpegKit's session gets it only after probing.
     */
    private final MediaInformation mediaInformation;

    MediaInformationSession(MediaInformation mediaInformation) {
        this.mediaInformation = mediaInformation;
    }

    public MediaInformation getMediaInformation() {
        return mediaInformation;
    }
}
