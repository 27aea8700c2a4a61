// Stand-in of the bracelet's vendor BLE SDK for this build: a day's Pressure values (index = days back, 0 = today).
package command;

import app.bean.PressureData;
import ble.SimulatedBracelet;

public final class PressureDataRequest extends DataRequest<PressureData> {
    private final int index;

    public PressureDataRequest(byte index) {
        this.index = index;
    }

    @Override
    public PressureData answer(SimulatedBracelet bracelet) {
        return new PressureData(SimulatedBracelet.dayStart(index), bracelet.values(bracelet.stress, index, 48));
    }
}
