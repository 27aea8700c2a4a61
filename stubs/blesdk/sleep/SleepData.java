// Stand-in of the bracelet's vendor BLE SDK for this build: one night's sleep: its start (unix seconds) and its stages in order, each a type (1 awake,
// 2 light, 3 deep, 4 REM) and a length in minutes.
package sleep;

public final class SleepData {
    public final long startTime;
    public final int[] types;
    public final int[] minutes;

    public SleepData(long startTime, int[] types, int[] minutes) {
        this.startTime = startTime;
        this.types = types;
        this.minutes = minutes;
    }
}
