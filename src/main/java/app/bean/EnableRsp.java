/*
 * Sets enable from byte 1, true only when it equals 0x01. Byte 0 is not read.
 */
package app.bean;

public final class EnableRsp
        extends ActionResponse {
    public boolean enable;

    @Override
    public final void handleData(byte[] bytes) {
        this.enable = (bytes[1] == 0x01);
    }

    public boolean isEnable() {
        return this.enable;
    }
}
