// Stand-in of the bracelet's vendor BLE SDK for this build: the bracelet's larger transfers: its
// alarm list, a night's sleep and the blood oxygen days, answered on the main thread while connected.
package device;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import app.dispatch.BluetoothConnectionManager;
import ble.SimulatedBracelet;
import oxygen.BloodOxygenListener;
import qf.AlarmDetailBean;
import qf.AlarmReadCallback;

public final class AlarmDevice {
    private static final AlarmDevice INSTANCE = new AlarmDevice();
    private final Handler main = new Handler(Looper.getMainLooper());

    public static AlarmDevice getInstance() {
        return INSTANCE;
    }

    /** Readies the transfer channel after the services are discovered. */
    public void initEnable() {
    }

    public void readAlarmWithCallback(AlarmReadCallback callback) {
        SimulatedBracelet bracelet = bracelet();
        if (bracelet == null) return;
        AlarmDetailBean copy = copy(bracelet.alarms);
        main.post(() -> callback.readAlarm(copy));
    }

    public void writeAlarm(AlarmDetailBean alarm) {
        SimulatedBracelet bracelet = bracelet();
        if (bracelet == null) throw new IllegalStateException("Bracelet not connected");
        bracelet.alarms = copy(alarm);
    }

    public void syncSleepListIndianDemand(int day, SleepDataListener listener) {
        SimulatedBracelet bracelet = bracelet();
        if (bracelet == null) return;
        main.post(() -> listener.sleepData(bracelet.sleepData(day)));
    }

    public void syncBloodOxygenWithCallback(BloodOxygenListener listener) {
        SimulatedBracelet bracelet = bracelet();
        if (bracelet == null) return;
        main.post(() -> listener.readBloodOxygen(bracelet.bloodOxygenData()));
    }

    private static SimulatedBracelet bracelet() {
        return BluetoothConnectionManager.getInstance().getConnectedBracelet();
    }

    private static AlarmDetailBean copy(AlarmDetailBean bean) {
        List<AlarmDetailBean.Item> items = new ArrayList<>();
        if (bean.getData() != null) {
            for (AlarmDetailBean.Item item : bean.getData()) {
                items.add(new AlarmDetailBean.Item(item.getRepeatAndEnable(), item.getMin(), item.getContent()));
            }
        }
        return new AlarmDetailBean(bean.getTotal(), items);
    }
}
