/*
 * Decodes a raw low latency event into a mutable value object and formats it for logging. parse
 * reads fixed byte positions: byte 0 is the enabled flag, bytes 1 and 2 are a 16-bit latency
 * value, and bytes 3 and 4 are the maximum and current levels. Each group is read only when the
 * array is long enough for it. Groups the array is too short for keep their defaults: 0 for the
 * latency and -1 for both levels.
 */
package audio.lowlatency;

import java.util.Locale;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Low latency info
 */
public final class LowLatencyInfo {

    public boolean enabled;
    public int latencyValue;
    public int maxLatencyLevel;
    public int currentLatencyLevel;

    public LowLatencyInfo(boolean enabled, int latencyValue, int maxLatencyLevel, int currentLatencyLevel){
        this.enabled = enabled;
        this.latencyValue = latencyValue;
        this.maxLatencyLevel = maxLatencyLevel;
        this.currentLatencyLevel = currentLatencyLevel;
    }

    /**
     * Parse the low latency info event param
     * @param event event param
     * @return object, or null if the param is empty
     */
    @Nullable
    public static LowLatencyInfo parse(byte[] event) {
        // A null array and an empty array both give a length of 0, so either one returns null.
        int len = event != null ? event.length : 0;
        if (len < 1){
            return null;
        }
        // Only a first byte of exactly 1 counts as enabled; 0, 2 or -1 all give false.
        boolean enable = event[0] == 1;
        int latencyValue = 0;
        // -1 marks a level the event did not carry, since any level that is read lies between 0
        // and 255.
        int maxLatencyLevel = -1;
        int currentLatencyLevel = -1;
        if (len >= 3) {
            // The latency is little-endian, low byte first; for example {1, 0x34, 0x12} gives
            // 0x1234, which is 4660.
            latencyValue = event[1] & 0xFF;
            latencyValue = latencyValue | ((event[2] << 8) & 0xFF00);
            latencyValue &= 0xFFFF;
        }
        // An event of 3 or 4 bytes sets the latency but leaves both levels at -1.
        if (len >= 5) {
            maxLatencyLevel = event[3] & 0xFF;
            currentLatencyLevel = event[4] & 0xFF;
        }
        return new LowLatencyInfo(enable, latencyValue, maxLatencyLevel, currentLatencyLevel);
    }

    @Override
    @NonNull
    public String toString() {
        // Locale.US keeps the numbers in ASCII digits whatever the device locale, and the text
        // ends with a newline before the closing brace.
        return String.join("",
                        new StringBuilder("LowLatencyInfo{"),
                        String.format(
                                Locale.US,
                                "\n\tenabled=%b, latencyValue=%d, " +
                                        "maxLatencyLevel=%d, currentLatencyLevel=%d }",
                                enabled, latencyValue, maxLatencyLevel, currentLatencyLevel),
                        "\n}");
    }
}
