// Stand-in of the bracelet's vendor BLE SDK for this build: the heart rate of the day holding a moment (unix seconds).
package command;

import app.bean.HeartRateData;
import ble.SimulatedBracelet;

public final class HeartRateDataRequest extends DataRequest<HeartRateData> {
    private final long time;

    public HeartRateDataRequest(long time) {
        this.time = time;
    }

    @Override
    public HeartRateData answer(SimulatedBracelet bracelet) {
        int offset = SimulatedBracelet.dayOffset(time);
        return new HeartRateData(SimulatedBracelet.dayStart(offset), bracelet.values(bracelet.heartRates, offset, 288));
    }
}
