// Stand-in of the bracelet's vendor BLE SDK for this build: the battery level response.
package app.bean;

public final class BatteryResponse extends BaseResponse {
    private int batteryValue;

    @Override
    public boolean acceptData(byte[] bytes) {
        batteryValue = bytes[0] & 0xff;
        return false;
    }

    public int getBatteryValue() {
        return batteryValue;
    }
}
