// Stand-in of the bracelet's vendor BLE SDK for this build: the advertisement a scan found, as received.
package ble;

public final class ScanRecord {
    private final byte[] bytes;

    public ScanRecord(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
