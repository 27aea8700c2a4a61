// Stand-in of the bracelet's vendor BLE SDK for this build: a bracelet within reach. Nothing is in
// reach until a test or the start command places one (place); it holds no records until they are
// put into its maps (by day: 0 = today, 1 = yesterday ...). It answers each command frame with a
// response frame (opcode, payload, additive checksum) and keeps the settings written to it.
package ble;

import android.bluetooth.BluetoothDevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.bean.BleStepDetails;
import app.bean.SportData;
import model.Alarm;
import oxygen.BloodOxygenData;
import qf.AlarmDetailBean;
import request.CommandRequest;
import sleep.SleepData;
import wf.Opcodes;

public final class SimulatedBracelet {
    private static final List<SimulatedBracelet> NEARBY = new CopyOnWriteArrayList<>();

    public final BluetoothDevice device;
    public String firmwareVersion = "1.0.0";
    public String hardwareVersion = "R1";
    public int battery = 100;
    /** What a heart rate measurement reads now (0 = no reading). */
    public int heartRate;

    /** Steps of each quarter hour (96). */
    public final Map<Integer, int[]> steps = new HashMap<>();
    /** Heart rate of each 5 minutes (288). */
    public final Map<Integer, int[]> heartRates = new HashMap<>();
    /** HRV and stress of each half hour (48). */
    public final Map<Integer, int[]> hrv = new HashMap<>();
    public final Map<Integer, int[]> stress = new HashMap<>();
    /** Blood oxygen of each hour (24). */
    public final Map<Integer, int[]> bloodOxygen = new HashMap<>();
    /** The night ending on that day, from 23:00 the evening before: stages {type, minutes}. */
    public final Map<Integer, int[][]> sleep = new HashMap<>();

    public boolean dndEnable;
    public int[] dndWindow = {22, 0, 7, 0};
    public boolean sitLongEnable;
    /** Start hour and minute, end hour and minute, week mask, interval. */
    public int[] sitLong = {0, 0, 0, 0, 0, 60};
    public int notifications;
    public byte[] userInfo = new byte[0];
    public final Map<Integer, Alarm> alarmSlots = new HashMap<>();
    public AlarmDetailBean alarms = new AlarmDetailBean(0, new ArrayList<>());
    public int restarts;
    /** The opcodes of the commands answered, in order. */
    public final List<Integer> commands = new CopyOnWriteArrayList<>();

    private SimulatedBracelet(BluetoothDevice device) {
        this.device = device;
    }

    /** Puts a bracelet within reach: scans find it and connects reach it. */
    public static SimulatedBracelet place(BluetoothDevice device) {
        SimulatedBracelet bracelet = new SimulatedBracelet(device);
        NEARBY.add(bracelet);
        return bracelet;
    }

    public static void clearAll() {
        NEARBY.clear();
    }

    public static List<SimulatedBracelet> nearby() {
        return NEARBY;
    }

    public static SimulatedBracelet find(String mac) {
        for (SimulatedBracelet b : NEARBY) {
            if (b.device.getAddress().equalsIgnoreCase(String.valueOf(mac))) return b;
        }
        return null;
    }

    /** Local midnight of the day dayOffset days back, in unix seconds. */
    public static long dayStart(int dayOffset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, -dayOffset);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** How many days back the day holding a moment (unix seconds) is. */
    public static int dayOffset(long time) {
        for (int offset = 0; offset < 366; offset++) {
            if (time >= dayStart(offset)) return offset;
        }
        return 366;
    }

    public int[] values(Map<Integer, int[]> records, int dayOffset, int size) {
        int[] held = records.get(dayOffset);
        return held == null ? new int[size] : Arrays.copyOf(held, size);
    }

    public SportData sportData(int dayOffset, int start, int end) {
        int[] quarters = values(steps, dayOffset, 96);
        List<BleStepDetails> list = new ArrayList<>();
        for (int i = Math.max(0, start); i <= Math.min(95, end); i++) {
            if (quarters[i] > 0) {
                list.add(new BleStepDetails(dayStart(dayOffset), i, quarters[i], quarters[i] * 7 / 10, quarters[i] / 25));
            }
        }
        return new SportData(list);
    }

    public SleepData sleepData(int dayOffset) {
        int[][] stages = sleep.get(dayOffset);
        if (stages == null || stages.length == 0) return null;
        int[] types = new int[stages.length];
        int[] minutes = new int[stages.length];
        for (int i = 0; i < stages.length; i++) {
            types[i] = stages[i][0];
            minutes[i] = stages[i][1];
        }
        return new SleepData(dayStart(dayOffset) - 3600, types, minutes);
    }

    public List<BloodOxygenData> bloodOxygenData() {
        List<BloodOxygenData> list = new ArrayList<>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        for (Map.Entry<Integer, int[]> day : bloodOxygen.entrySet()) {
            long start = dayStart(day.getKey());
            int[] hours = Arrays.copyOf(day.getValue(), 24);
            list.add(new BloodOxygenData(format.format(start * 1000), start, hours, hours.clone()));
        }
        return list;
    }

    /** The response frame to one command frame; null when the frame is not understood. */
    public synchronized byte[] answer(byte[] frame) {
        int sum = 0;
        for (int i = 0; i < frame.length - 1; i++) sum += frame[i];
        if (frame.length < 2 || (byte) sum != frame[frame.length - 1]) return null;
        int op = frame[0] & 0xff;
        byte[] p = Arrays.copyOfRange(frame, 1, frame.length - 1);
        boolean write = p.length > 0 && p[0] == 2;
        commands.add(op);
        switch (op) {
            case Opcodes.BATTERY:
                return reply(op, battery);
            case Opcodes.SYSTEM:
                if (p[0] == (byte) 0xFF) {
                    resetSettings();
                } else {
                    restarts++;
                }
                return reply(op, p[0]);
            case Opcodes.USER_INFO:
                userInfo = p;
                return reply(op, 0);
            case Opcodes.NOTIFICATION:
                notifications = (p[1] & 0xff) | (p[2] & 0xff) << 8;
                return reply(op, 0);
            case Opcodes.ALARM: {
                Alarm alarm = new Alarm(p[1], p[2], p[3], p[4], p[5]);
                alarmSlots.put(alarm.getAlarmIndex(), alarm);
                // Slot n is the n-th alarm of the list that the alarm read answers with.
                if (alarms.getData() != null && p[1] >= 1 && p[1] <= alarms.getData().size()) {
                    alarms.getData().get(p[1] - 1).setRepeatAndEnable(p[2] & 0xff);
                    alarms.getData().get(p[1] - 1).setMin(p[3] * 60 + p[4]);
                }
                return reply(op, p[1], p[2], p[3], p[4], p[5]);
            }
            case Opcodes.DND:
                if (write) {
                    dndEnable = p[1] == 1;
                    dndWindow = new int[]{p[2], p[3], p[4], p[5]};
                    return reply(op, 2);
                }
                return reply(op, 1, dndEnable ? 1 : 0, dndWindow[0], dndWindow[1], dndWindow[2], dndWindow[3]);
            case Opcodes.SIT_LONG:
                if (write) {
                    sitLongEnable = p[1] == 1;
                    sitLong = new int[]{p[2], p[3], p[4], p[5], p[6] & 0xff, p[7] & 0xff};
                    return reply(op, 2);
                }
                return reply(op, 1, sitLongEnable ? 1 : 0, sitLong[0], sitLong[1], sitLong[2], sitLong[3], sitLong[4], sitLong[5]);
            case Opcodes.HEART_RATE:
                return reply(op, 0x0C, 0, heartRate, 0, 0, 0, 0, 0, 0, 0);
            default:
                return null;
        }
    }

    private void resetSettings() {
        dndEnable = false;
        dndWindow = new int[]{22, 0, 7, 0};
        sitLongEnable = false;
        sitLong = new int[]{0, 0, 0, 0, 0, 60};
        notifications = 0;
        userInfo = new byte[0];
        alarmSlots.clear();
        alarms = new AlarmDetailBean(0, new ArrayList<>());
    }

    private static byte[] reply(int op, int... payload) {
        byte[] bytes = new byte[payload.length];
        for (int i = 0; i < payload.length; i++) bytes[i] = (byte) payload[i];
        return CommandRequest.frame(op, bytes);
    }
}
