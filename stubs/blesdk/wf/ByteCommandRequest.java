// Stand-in of the bracelet's vendor BLE SDK for this build: a command that is its opcode alone (a read).
package wf;

import request.CommandRequest;

public final class ByteCommandRequest extends CommandRequest {
    public ByteCommandRequest(int opCode) {
        super(opCode);
    }
}
