// Stand-in of the bracelet's vendor BLE SDK for this build: the opcodes of the commands.
package wf;

public final class Opcodes {
    public static final int BATTERY = 0x03;
    public static final int SYSTEM = 0x08;
    public static final int USER_INFO = 0x0A;
    public static final int NOTIFICATION = 0x0B;
    public static final int ALARM = 0x23;
    public static final int DND = 0x25;
    public static final int SIT_LONG = 0x26;
    public static final int HEART_RATE = 0x69;

    private Opcodes() {
    }
}
