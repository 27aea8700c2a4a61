// Stand-in of the bracelet's vendor BLE SDK for this build: a day's heart rate of each 5 minutes (288 values) from the day's local midnight
// (unix seconds); 0 means no reading.
package app.bean;

public final class HeartRateData {
    private final long mUtcTime;
    private final int[] values;

    public HeartRateData(long utcTime, int[] values) {
        this.mUtcTime = utcTime;
        this.values = values;
    }

    public long getmUtcTime() {
        return mUtcTime;
    }

    public int[] getmHeartRateArray() {
        return values;
    }
}
