// Stand-in of the bracelet's vendor BLE SDK for this build: the bracelet last connected, by name and address.
package app.dispatch;

public final class BluetoothDeviceStore {
    private static final BluetoothDeviceStore INSTANCE = new BluetoothDeviceStore();
    private volatile String deviceAddress;
    private volatile String deviceName;

    public static BluetoothDeviceStore getInstance() {
        return INSTANCE;
    }

    public String getDeviceAddress() {
        return deviceAddress;
    }

    public void setDeviceAddress(String deviceAddress) {
        this.deviceAddress = deviceAddress;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
