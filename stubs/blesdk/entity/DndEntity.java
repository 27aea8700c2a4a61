// Stand-in of the bracelet's vendor BLE SDK for this build: a time window (start and end hour and minute), as for do-not-disturb.
package entity;

public final class DndEntity {
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    public DndEntity() {
    }

    public DndEntity(int startHour, int startMinute, int endHour, int endMinute) {
        this.startHour = startHour;
        this.startMinute = startMinute;
        this.endHour = endHour;
        this.endMinute = endMinute;
    }

    public int getStartHour() {
        return startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public int getEndHour() {
        return endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }
}
