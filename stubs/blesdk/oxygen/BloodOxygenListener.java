// Stand-in of the bracelet's vendor BLE SDK for this build: receives the blood oxygen days the bracelet holds.
package oxygen;

import java.util.List;

public interface BloodOxygenListener {
    void readBloodOxygen(List<BloodOxygenData> bloodOxygenList);
}
