// Stand-in of the bracelet's vendor BLE SDK for this build: the bracelet's GATT characteristics and the error flag of a response opcode.
package bracelet;

import java.util.UUID;

public final class BraceletGattUuids {
    public static final int FLAG_MASK_ERROR = 0x80;
    public static final UUID CHAR_FIRMWARE_REVISION = UUID.fromString("00002a26-0000-1000-8000-00805f9b34fb");
    public static final UUID CHAR_HW_REVISION = UUID.fromString("00002a27-0000-1000-8000-00805f9b34fb");

    private BraceletGattUuids() {
    }
}
