// Stand-in of the bracelet's vendor BLE SDK for this build: a day's steps (dayOffset 0 = today) between two quarter hours.
package command;

import app.bean.SportData;
import ble.SimulatedBracelet;

public final class SportDataRequest extends DataRequest<SportData> {
    private final int dayOffset;
    private final int start;
    private final int end;

    public SportDataRequest(int dayOffset, int start, int end) {
        this.dayOffset = dayOffset;
        this.start = start;
        this.end = end;
    }

    @Override
    public SportData answer(SimulatedBracelet bracelet) {
        return bracelet.sportData(dayOffset, start, end);
    }
}
