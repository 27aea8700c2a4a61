/*
 * Decodes a low latency level event into the current level and a 16-bit latency value, and formats
 * both for logging. The byte layout differs from the info event: the level comes first, in byte 0,
 * and the latency follows in bytes 1 and 2. Anything shorter than three bytes is rejected.
 */
package audio.lowlatency;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Low latency level report
 */
public final class LowLatencyLevelReport {

    public int latencyValue;
    public int currentLatencyLevel;

    public LowLatencyLevelReport(int latencyValue, int currentLatencyLevel) {
        this.latencyValue = latencyValue;
        this.currentLatencyLevel = currentLatencyLevel;
    }

    /**
     * Parse the low latency level event data
     * @param event event param
     * @return object, or null if the data is shorter than 3 bytes
     */
    @Nullable
    public static LowLatencyLevelReport parse(byte[] event) {
        int len = event != null ? event.length : 0;
        // Null, empty, 1-byte and 2-byte arrays all return null; any bytes after the third are
        // ignored.
        if (len < 3){
            return null;
        }
        // Masking with 0xFF reads the byte as unsigned, so (byte) -1 gives level 255 instead of
        // -1.
        int currentLatencyLevel = event[0] & 0xFF;
        int latencyValue = event[1] & 0xFF;
        // Little-endian: {5, 0x10, 0x02} gives level 5 and latency 0x0210, which is 528.
        latencyValue = latencyValue | ((event[2] << 8) & 0xFF00);
        latencyValue &= 0xFFFF;
        return new LowLatencyLevelReport(latencyValue, currentLatencyLevel);
    }

    @Override
    @NonNull
    public String toString() {
        return String.join("",
                        new StringBuilder("LowLatencyLevelReport{"),
                        String.format(
                                Locale.US,
                                "\n\tlatencyValue=%d, " +
                                        "currentLatencyLevel=%d }",
                                latencyValue,
                                currentLatencyLevel),
                        "\n}");
    }
}
