// Stand-in of the bracelet's vendor BLE SDK for this build: writes one alarm slot.
package wf;

import model.Alarm;
import request.CommandRequest;

public final class SetAlarmCommandRequest extends CommandRequest {
    private final Alarm alarm;

    public SetAlarmCommandRequest(Alarm alarm) {
        super(Opcodes.ALARM);
        this.alarm = alarm;
    }

    @Override
    protected byte[] payload() {
        return bytes(2, alarm.getAlarmIndex(), alarm.getEnable(), alarm.getHour(), alarm.getMinute(), alarm.getRepeat());
    }
}
