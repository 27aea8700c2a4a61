// Stand-in of the bracelet's vendor BLE SDK for this build: Bluetooth state of the phone.
package bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class BluetoothHelper {
    private BluetoothHelper() {
    }

    public static boolean isEnabledBluetooth(Context context) {
        BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        return adapter != null && adapter.isEnabled();
    }
}
