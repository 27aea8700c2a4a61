// Stand-in of the bracelet's vendor BLE SDK for this build: a day's stress level of each half hour (48 values) from the day's local midnight
// (unix seconds); 0 means no reading.
package app.bean;

public final class PressureData {
    private final long mUtcTime;
    private final int[] values;

    public PressureData(long utcTime, int[] values) {
        this.mUtcTime = utcTime;
        this.values = values;
    }

    public long getmUtcTime() {
        return mUtcTime;
    }

    public int[] getPressureArray() {
        return values;
    }
}
