// Stand-in of the bracelet's vendor BLE SDK for this build: a day's Hrv values (index = days back, 0 = today).
package command;

import app.bean.HrvData;
import ble.SimulatedBracelet;

public final class HrvDataRequest extends DataRequest<HrvData> {
    private final int index;

    public HrvDataRequest(byte index) {
        this.index = index;
    }

    @Override
    public HrvData answer(SimulatedBracelet bracelet) {
        return new HrvData(SimulatedBracelet.dayStart(index), bracelet.values(bracelet.hrv, index, 48));
    }
}
