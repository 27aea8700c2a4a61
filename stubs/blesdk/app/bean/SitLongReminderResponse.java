// Stand-in of the bracelet's vendor BLE SDK for this build: the sedentary reminder: switch, time window, week mask and interval.
package app.bean;

import entity.DndEntity;

public final class SitLongReminderResponse extends ActionResponse {
    private boolean enable;
    private DndEntity startEndTime;
    private int weekMask;
    private int interval;

    @Override
    public void handleData(byte[] bytes) {
        enable = bytes[1] == 1;
        startEndTime = new DndEntity(bytes[2], bytes[3], bytes[4], bytes[5]);
        weekMask = bytes[6] & 0xff;
        interval = bytes[7] & 0xff;
    }

    public boolean isEnable() {
        return enable;
    }

    public DndEntity getStartEndTimeEntity() {
        return startEndTime;
    }

    public int getWeekMask() {
        return weekMask;
    }

    public int getInterval() {
        return interval;
    }
}
