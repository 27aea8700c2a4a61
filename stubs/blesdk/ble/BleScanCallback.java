// Stand-in of the bracelet's vendor BLE SDK for this build: what a scan reports.
package ble;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;

import java.util.List;

public interface BleScanCallback {
    void onStart();

    void onStop();

    void onParsedData(BluetoothDevice device, ScanRecord record);

    void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord);

    void onBatchScanResults(List<ScanResult> results);

    void onScanFailed(int errorCode);
}
