/*
 * Sets enable from byte 1, true only for 0x01. Bytes 2 through 5 go, in order, to a new DndEntity,
 * so the array needs at least six bytes.
 */
package app.bean;

import entity.DndEntity;

public final class DndSwitchRsp
        extends ActionResponse {
    public boolean enable;
    public DndEntity dndEntity;

    @Override
    public final void handleData(byte[] bytes) {
        this.enable = (bytes[1] == 0x01);
        this.dndEntity = new DndEntity(bytes[2], bytes[3], bytes[4], bytes[5]);
    }

    public DndEntity getDndEntity() {
        return this.dndEntity;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
