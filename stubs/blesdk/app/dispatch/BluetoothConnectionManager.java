// Stand-in of the bracelet's vendor BLE SDK for this build: the link to the bracelet. It connects
// only to a bracelet placed within reach (ble.SimulatedBracelet) while Bluetooth is on, announces
// the link through the GATT broadcasts (ble.BluetoothGattListener), hands written frames to the
// bracelet and its response frames to ResponseDispatcher, all on the main thread.
package app.dispatch;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.bean.HealthDataPacket;
import ble.BluetoothGattListener;
import ble.SimulatedBracelet;
import bluetooth.BluetoothHelper;
import bracelet.BraceletGattUuids;
import device.BraceletDevice;
import device.DataResponseListener;
import request.WriteRequest;
import wf.ByteCommandRequest;
import wf.Opcodes;

public final class BluetoothConnectionManager {
    private static final BluetoothConnectionManager INSTANCE = new BluetoothConnectionManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private Context context;
    private volatile SimulatedBracelet connected;
    private volatile String reConnectMac;
    private volatile boolean bluetoothOn = true;

    public static BluetoothConnectionManager getInstance() {
        return INSTANCE;
    }

    /** Called once by the application: the SDK broadcasts its GATT events in it; no link yet. */
    public static void init(Context context) {
        INSTANCE.context = context.getApplicationContext();
        INSTANCE.connected = null;
        INSTANCE.bluetoothOn = true;
    }

    public void setReConnectMac(String mac) {
        reConnectMac = mac;
    }

    public String getReConnectMac() {
        return reConnectMac;
    }

    public void setBluetoothTurnOff(boolean on) {
        bluetoothOn = on;
    }

    public boolean isConnected() {
        return connected != null;
    }

    public SimulatedBracelet getConnectedBracelet() {
        return connected;
    }

    public void connectDirectly(String mac) {
        main.post(() -> {
            SimulatedBracelet bracelet = SimulatedBracelet.find(mac);
            if (bracelet == null || connected == bracelet || !BluetoothHelper.isEnabledBluetooth(context)) return;
            connected = bracelet;
            broadcast(new Intent(BluetoothGattListener.ACTION_CONNECTION)
                    .putExtra(BluetoothGattListener.EXTRA_DEVICE, bracelet.device)
                    .putExtra(BluetoothGattListener.EXTRA_CONNECTED, true));
            broadcast(new Intent(BluetoothGattListener.ACTION_SERVICES));
        });
    }

    public void connectWithScan(String mac) {
        connectDirectly(mac);
    }

    public void disconnect() {
        main.post(() -> {
            SimulatedBracelet bracelet = connected;
            if (bracelet == null) return;
            connected = null;
            broadcast(new Intent(BluetoothGattListener.ACTION_CONNECTION)
                    .putExtra(BluetoothGattListener.EXTRA_DEVICE, bracelet.device)
                    .putExtra(BluetoothGattListener.EXTRA_CONNECTED, false));
        });
    }

    public void unBindDevice() {
        reConnectMac = null;
        disconnect();
    }

    public void execute(WriteRequest request) {
        SimulatedBracelet bracelet = connected;
        if (bracelet == null) return;
        // One command at a time: each waits on the main thread for the one before it to be answered.
        main.post(() -> {
            byte[] answer = bracelet.answer(request.getData());
            if (answer != null && request.getiOpResponse() != null) {
                RequestManager.getInstance().getLocalWriteRequestConcurrentHashMap().put(request.getOpCode(), request);
                ResponseDispatcher.parserAndDispatchReqData(answer);
            }
        });
    }

    /** Reads one GATT characteristic: the firmware or hardware revision. */
    public void read(UUID characteristic) {
        SimulatedBracelet bracelet = connected;
        if (bracelet == null) return;
        String value = BraceletGattUuids.CHAR_FIRMWARE_REVISION.equals(characteristic) ? bracelet.firmwareVersion
                : BraceletGattUuids.CHAR_HW_REVISION.equals(characteristic) ? bracelet.hardwareVersion : null;
        if (value == null) return;
        main.post(() -> broadcast(new Intent(BluetoothGattListener.ACTION_READ)
                .putExtra(BluetoothGattListener.EXTRA_UUID, characteristic.toString())
                .putExtra(BluetoothGattListener.EXTRA_DATA, value.getBytes(StandardCharsets.UTF_8))));
    }

    /** Measures the heart rate once (stop = false) and hands over the reading. */
    public void manualModeHeart(DataResponseListener<HealthDataPacket> listener, boolean stop) {
        if (stop) return;
        BraceletDevice.getInstance().executeReqCmd(new ByteCommandRequest(Opcodes.HEART_RATE),
                response -> listener.onDataResponse((HealthDataPacket) response));
    }

    private void broadcast(Intent intent) {
        if (context != null && bluetoothOn) {
            context.sendBroadcast(intent.setPackage(context.getPackageName()));
        }
    }
}
