/*
 * Decodes a report of at least two bytes into a mode byte and an active group index, and formats
 * both as text.
 */
package app.headset;

import java.util.Locale;

public final class ListeningModeStateReport {
  public byte mode;
  public int activeGroupIndex;

  /**
   * Returns null for null input or input shorter than two bytes; bytes after the second are
   * ignored.
   */
  public static ListeningModeStateReport parse(byte[] data) {
    int size = data == null ? 0 : data.length;
    if (size < 2) {
      return null;
    }

    byte mode = data[0];
    // Masking with 0xFF reads the byte as unsigned, so 0xFF gives 255 rather than -1.
    int activeGroupIndex = (data[1] & 0xFF);

    return new ListeningModeStateReport(mode, activeGroupIndex);
  }

  public ListeningModeStateReport(byte mode, int activeGroupIndex) {
    this.mode = mode;
    this.activeGroupIndex = activeGroupIndex;
  }

  @Override
  public String toString() {
    String text = "ListeningModeStateReport{"
            + String.format(Locale.US, "\n\tmode=%02X, activeGroupIndex=%d }", this.mode, this.activeGroupIndex)
            + "\n}";

    return text;
  }
}
