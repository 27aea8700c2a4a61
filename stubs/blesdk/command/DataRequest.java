// Stand-in of the bracelet's vendor BLE SDK for this build: a request for the records the bracelet holds, answered with data rather than a frame.
package command;

import ble.SimulatedBracelet;

public abstract class DataRequest<T> {
    public abstract T answer(SimulatedBracelet bracelet);
}
