/*
 * Carries a sniff-failure result that records whether the input file is fragmented, with one
 * shared constant for each of the two states.
 */
package app.mp4;

import androidx.media3.extractor.SniffFailure;

public final class FileFragmentation implements SniffFailure {
    public static final FileFragmentation FILE_FRAGMENTED = new FileFragmentation(true);
    public static final FileFragmentation FILE_NOT_FRAGMENTED = new FileFragmentation(false);
    public final boolean fileIsFragmented;

    public FileFragmentation(boolean fileIsFragmented) {
        this.fileIsFragmented = fileIsFragmented;
    }
}
