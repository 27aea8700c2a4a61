// Stand-in of the bracelet's vendor BLE SDK for this build: the receiver of the GATT events the SDK
// broadcasts in the app (connection, services discovered, characteristic read or changed). Register
// it with intentFilter().
package ble;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class BluetoothGattListener extends BroadcastReceiver {
    public static final String ACTION_CONNECTION = "ble.gatt.CONNECTION";
    public static final String ACTION_SERVICES = "ble.gatt.SERVICES_DISCOVERED";
    public static final String ACTION_READ = "ble.gatt.CHARACTERISTIC_READ";
    public static final String ACTION_CHANGE = "ble.gatt.CHARACTERISTIC_CHANGE";
    public static final String EXTRA_DEVICE = "device";
    public static final String EXTRA_CONNECTED = "connected";
    public static final String EXTRA_ADDRESS = "address";
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_DATA = "data";

    public static IntentFilter intentFilter() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONNECTION);
        filter.addAction(ACTION_SERVICES);
        filter.addAction(ACTION_READ);
        filter.addAction(ACTION_CHANGE);
        return filter;
    }

    public void connectStatue(BluetoothDevice device, boolean connected) {
    }

    public void onServiceDiscovered() {
    }

    public void onCharacteristicChange(String address, String uuid, byte[] data) {
    }

    public void onCharacteristicRead(String uuid, byte[] data) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = String.valueOf(intent.getAction());
        switch (action) {
            case ACTION_CONNECTION:
                connectStatue(intent.getParcelableExtra(EXTRA_DEVICE), intent.getBooleanExtra(EXTRA_CONNECTED, false));
                break;
            case ACTION_SERVICES:
                onServiceDiscovered();
                break;
            case ACTION_READ:
                onCharacteristicRead(intent.getStringExtra(EXTRA_UUID), intent.getByteArrayExtra(EXTRA_DATA));
                break;
            case ACTION_CHANGE:
                onCharacteristicChange(intent.getStringExtra(EXTRA_ADDRESS), intent.getStringExtra(EXTRA_UUID),
                        intent.getByteArrayExtra(EXTRA_DATA));
                break;
            default:
                break;
        }
    }
}
