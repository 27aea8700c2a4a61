// Stand-in of the bracelet's vendor BLE SDK for this build: makes the personal-settings write: a switch, an index and up to seven values (gender, age,
// height, weight ...).
package wf;

import request.CommandRequest;

public final class AlarmCommandFactory extends CommandRequest {
    private final byte[] payload;

    private AlarmCommandFactory(byte[] payload) {
        super(Opcodes.USER_INFO);
        this.payload = payload;
    }

    public static AlarmCommandFactory getWriteInstance(boolean enable, int index, int... values) {
        byte[] payload = new byte[values.length + 2];
        payload[0] = (byte) (enable ? 1 : 0);
        payload[1] = (byte) index;
        for (int i = 0; i < values.length; i++) payload[i + 2] = (byte) values[i];
        return new AlarmCommandFactory(payload);
    }

    @Override
    protected byte[] payload() {
        return payload;
    }
}
