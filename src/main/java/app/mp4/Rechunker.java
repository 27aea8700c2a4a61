/*
 * Splits chunks of fixed-size samples into pieces of at most 8192 bytes and builds a table of each
 * piece's offset, size, timestamp and flags. rechunk first counts the pieces so it can size the
 * output arrays, then walks the input chunks in order, cutting each into consecutive pieces that
 * start at the chunk's offset. RechunkedTable holds the resulting parallel arrays plus the largest
 * piece size and the total duration.
 */
package app.mp4;

import androidx.media3.common.util.Util;

public final class Rechunker {
    /**
     * Requires sampleSize from 1 to 8192, since a larger size makes maxSamplesPerChunk zero and a
     * zero size fails the division; chunkOffsets must have an entry for every index of
     * chunkSampleCounts.
     */
    public static RechunkedTable rechunk(int sampleSize, long[] chunkOffsets, int[] chunkSampleCounts, long timestampDelta) {
        // Most samples that fit into a chunk of 8192 bytes.
        int maxSamplesPerChunk = 8192 / sampleSize;
        // Sizes the output: with sampleSize 2 a piece holds 4096 samples, so a chunk of 5000
        // samples needs ceil(5000/4096) = 2 pieces, of 8192 and 1808 bytes.
        int chunkCount = 0;
        for (int sampleCount : chunkSampleCounts) {
            chunkCount += Util.ceilDivide(sampleCount, maxSamplesPerChunk);
        }
        long[] offsets = new long[chunkCount];
        int[] sizes = new int[chunkCount];
        long[] timestamps = new long[chunkCount];
        int[] flags = new int[chunkCount];
        int sampleIndex = 0;
        int newChunkIndex = 0;
        int maximumSize = 0;
        for (int chunkIndex = 0; chunkIndex < chunkSampleCounts.length; chunkIndex++) {
            int samplesRemaining = chunkSampleCounts[chunkIndex];
            long offset = chunkOffsets[chunkIndex];
            while (samplesRemaining > 0) {
                int min = Math.min(maxSamplesPerChunk, samplesRemaining);
                offsets[newChunkIndex] = offset;
                int bufferSize = min * sampleSize;
                sizes[newChunkIndex] = bufferSize;
                maximumSize = Math.max(maximumSize, bufferSize);
                // sampleIndex runs across all input chunks, not per chunk, so in the example above
                // the second piece starts at 4096 * timestampDelta.
                timestamps[newChunkIndex] = sampleIndex * timestampDelta;
                flags[newChunkIndex] = 1;
                offset += sizes[newChunkIndex];
                sampleIndex += min;
                samplesRemaining -= min;
                newChunkIndex++;
            }
        }
        // Duration is the total sample count times timestampDelta, the end time of the last piece.
        return new RechunkedTable(offsets, sizes, maximumSize, timestamps, flags, timestampDelta * sampleIndex);
    }

    public static final class RechunkedTable {
        public final long duration;
        public final int[] flags;
        public final int maximumSize;
        public final long[] offsets;
        public final int[] sizes;
        public final long[] timestamps;

        public RechunkedTable(long[] offsets, int[] sizes, int maximumSize, long[] timestamps, int[] flags, long duration) {
            this.offsets = offsets;
            this.sizes = sizes;
            this.maximumSize = maximumSize;
            this.timestamps = timestamps;
            this.flags = flags;
            this.duration = duration;
        }
    }
}
