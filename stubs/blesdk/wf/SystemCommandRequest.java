// Stand-in of the bracelet's vendor BLE SDK for this build: a system command: 8 restarts the bracelet, -1 (0xFF) resets it to factory settings.
package wf;

import request.CommandRequest;

public final class SystemCommandRequest extends CommandRequest {
    private final int command;

    public SystemCommandRequest(int command) {
        super(Opcodes.SYSTEM);
        this.command = command;
    }

    @Override
    protected byte[] payload() {
        return bytes(command);
    }
}
