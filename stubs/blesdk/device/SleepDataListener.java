// Stand-in of the bracelet's vendor BLE SDK for this build: receives one night's sleep, or null when the bracelet holds none.
package device;

import sleep.SleepData;

public interface SleepDataListener {
    void sleepData(SleepData sleepData);
}
