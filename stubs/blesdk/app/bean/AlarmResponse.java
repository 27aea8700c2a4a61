// Stand-in of the bracelet's vendor BLE SDK for this build: the response to an alarm command: the alarm as the bracelet holds it.
package app.bean;

import model.Alarm;

public final class AlarmResponse extends BaseResponse {
    private Alarm alarm;

    @Override
    public boolean acceptData(byte[] bytes) {
        alarm = new Alarm(bytes[0] & 0xff, bytes[1], bytes[2] & 0xff, bytes[3] & 0xff, bytes[4]);
        return false;
    }

    public Alarm getAlarmEntity() {
        return alarm;
    }
}
