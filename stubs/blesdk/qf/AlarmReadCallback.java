// Stand-in of the bracelet's vendor BLE SDK for this build: receives the alarm list read from the bracelet.
package qf;

public interface AlarmReadCallback {
    void readAlarm(AlarmDetailBean alarm);
}
