// Stand-in of the bracelet's vendor BLE SDK for this build: writes the sedentary reminder: on while the week mask names a day.
package wf;

import entity.DndEntity;
import request.CommandRequest;

public final class SitLongReminderCommandRequest extends CommandRequest {
    private final DndEntity window;
    private final byte weekMask;
    private final int interval;

    public SitLongReminderCommandRequest(DndEntity window, byte weekMask, int interval) {
        super(Opcodes.SIT_LONG);
        this.window = window;
        this.weekMask = weekMask;
        this.interval = interval;
    }

    @Override
    protected byte[] payload() {
        return bytes(2, weekMask != 0 ? 1 : 0, window.getStartHour(), window.getStartMinute(), window.getEndHour(),
                window.getEndMinute(), weekMask, interval);
    }
}
