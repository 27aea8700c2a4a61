// Stand-in of the bracelet's vendor BLE SDK for this build: sends commands to the connected bracelet
// (their responses come back through ResponseDispatcher to the listener) and asks it for the records
// it holds.
package device;

import android.os.Handler;
import android.os.Looper;

import app.dispatch.BluetoothConnectionManager;
import ble.SimulatedBracelet;
import bracelet.BraceletGattUuids;
import command.DataRequest;
import request.CommandRequest;
import request.ReadRequest;
import request.WriteRequest;

public final class BraceletDevice {
    private static final BraceletDevice INSTANCE = new BraceletDevice();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ReadRequest readFmRequest = new ReadRequest(BraceletGattUuids.CHAR_FIRMWARE_REVISION);
    private final ReadRequest readHwRequest = new ReadRequest(BraceletGattUuids.CHAR_HW_REVISION);

    public static BraceletDevice getInstance() {
        return INSTANCE;
    }

    public void executeReqCmd(CommandRequest request, callback.DataResponseListener listener) {
        BluetoothConnectionManager.getInstance().execute(new WriteRequest(request.frame(), 0, listener));
    }

    public <T> void executeReqCmd(DataRequest<T> request, DataResponseListener<T> listener) {
        SimulatedBracelet bracelet = BluetoothConnectionManager.getInstance().getConnectedBracelet();
        if (bracelet == null) return;
        main.post(() -> listener.onDataResponse(request.answer(bracelet)));
    }

    public ReadRequest getReadFmRequest() {
        return readFmRequest;
    }

    public ReadRequest getReadHwRequest() {
        return readHwRequest;
    }

    public void execReadCmd(ReadRequest request) {
        BluetoothConnectionManager.getInstance().read(request.getCharacteristic());
    }
}
