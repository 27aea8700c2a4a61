// Stand-in of the bracelet's vendor BLE SDK for this build: a day's steps, the quarter hours that have any.
package app.bean;

import java.util.List;

public final class SportData {
    private final List<BleStepDetails> bleStepDetailses;

    public SportData(List<BleStepDetails> bleStepDetailses) {
        this.bleStepDetailses = bleStepDetailses;
    }

    public List<BleStepDetails> getBleStepDetailses() {
        return bleStepDetailses;
    }
}
