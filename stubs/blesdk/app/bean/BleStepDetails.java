// Stand-in of the bracelet's vendor BLE SDK for this build: the steps of one quarter hour (timeIndex 0..95) of a day, with distance (m) and calories.
package app.bean;

public final class BleStepDetails {
    public final long dayStart;
    public final int timeIndex;
    public final int walkSteps;
    public final int distance;
    public final int calorie;

    public BleStepDetails(long dayStart, int timeIndex, int walkSteps, int distance, int calorie) {
        this.dayStart = dayStart;
        this.timeIndex = timeIndex;
        this.walkSteps = walkSteps;
        this.distance = distance;
        this.calorie = calorie;
    }
}
