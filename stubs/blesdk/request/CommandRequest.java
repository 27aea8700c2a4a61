// Stand-in of the bracelet's vendor BLE SDK for this build: a command to the bracelet, written as one frame: opcode, payload, then the low byte of the sum of
// the bytes before it.
package request;

public abstract class CommandRequest {
    private final int opCode;

    protected CommandRequest(int opCode) {
        this.opCode = opCode;
    }

    public int getOpCode() {
        return opCode;
    }

    protected byte[] payload() {
        return new byte[0];
    }

    public byte[] frame() {
        return frame(opCode, payload());
    }

    public static byte[] frame(int opCode, byte[] payload) {
        byte[] out = new byte[payload.length + 2];
        out[0] = (byte) opCode;
        System.arraycopy(payload, 0, out, 1, payload.length);
        int sum = 0;
        for (int i = 0; i < out.length - 1; i++) sum += out[i];
        out[out.length - 1] = (byte) sum;
        return out;
    }

    protected static byte[] bytes(int... values) {
        byte[] out = new byte[values.length];
        for (int i = 0; i < values.length; i++) out[i] = (byte) values[i];
        return out;
    }
}
