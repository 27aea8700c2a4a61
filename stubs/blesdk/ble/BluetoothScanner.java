// Stand-in of the bracelet's vendor BLE SDK for this build: scans for bracelets. A scan reports the
// bracelets placed within reach (SimulatedBracelet), then stops after SCAN_MILLIS.
package ble;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class BluetoothScanner {
    public static final long SCAN_MILLIS = 10_000L;
    private static final BluetoothScanner INSTANCE = new BluetoothScanner();
    private final Handler main = new Handler(Looper.getMainLooper());
    private BleScanCallback callback;
    private final Runnable stop = this::finish;

    public static BluetoothScanner getInstance() {
        return INSTANCE;
    }

    public void reSetCallback() {
        callback = null;
    }

    public void scanDevice(Context context, String mac, BleScanCallback callback) {
        main.removeCallbacks(stop);
        this.callback = callback;
        main.post(() -> {
            if (this.callback != callback) return;
            callback.onStart();
            for (SimulatedBracelet bracelet : SimulatedBracelet.nearby()) {
                if (mac == null || mac.equalsIgnoreCase(bracelet.device.getAddress())) {
                    byte[] record = new byte[0];
                    callback.onParsedData(bracelet.device, new ScanRecord(record));
                    callback.onLeScan(bracelet.device, -60, record);
                }
            }
            main.postDelayed(stop, SCAN_MILLIS);
        });
    }

    public void stopScan(Context context) {
        main.removeCallbacks(stop);
        finish();
    }

    private void finish() {
        BleScanCallback done = callback;
        callback = null;
        if (done != null) done.onStop();
    }
}
