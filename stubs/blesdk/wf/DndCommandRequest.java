// Stand-in of the bracelet's vendor BLE SDK for this build: reads or writes do-not-disturb: action (1 read, 2 write), switch, window.
package wf;

import entity.DndEntity;
import request.CommandRequest;

public final class DndCommandRequest extends CommandRequest {
    private final byte[] payload;

    private DndCommandRequest(byte[] payload) {
        super(Opcodes.DND);
        this.payload = payload;
    }

    public static DndCommandRequest getReadInstance() {
        return new DndCommandRequest(bytes(1));
    }

    public static DndCommandRequest getWriteInstance(boolean enable, DndEntity entity) {
        return new DndCommandRequest(bytes(2, enable ? 1 : 0, entity.getStartHour(), entity.getStartMinute(),
                entity.getEndHour(), entity.getEndMinute()));
    }

    @Override
    protected byte[] payload() {
        return payload;
    }
}
