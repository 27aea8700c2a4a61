// Stand-in of the bracelet's vendor BLE SDK for this build: one day of blood oxygen: the lowest and highest reading of each hour (0 = none), from unix_time
// (the day's local midnight, in seconds).
package oxygen;

public final class BloodOxygenData {
    public String dateStr;
    public long unix_time;
    public int[] minArray;
    public int[] maxArray;

    public BloodOxygenData(String dateStr, long unixTime, int[] minArray, int[] maxArray) {
        this.dateStr = dateStr;
        this.unix_time = unixTime;
        this.minArray = minArray;
        this.maxArray = maxArray;
    }
}
