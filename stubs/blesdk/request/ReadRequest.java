// Stand-in of the bracelet's vendor BLE SDK for this build: a read of one GATT characteristic.
package request;

import java.util.UUID;

public final class ReadRequest {
    private final UUID characteristic;

    public ReadRequest(UUID characteristic) {
        this.characteristic = characteristic;
    }

    public UUID getCharacteristic() {
        return characteristic;
    }
}
