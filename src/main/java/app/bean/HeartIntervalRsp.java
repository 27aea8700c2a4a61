/*
 * Sets enable from byte 1, true only for 0x01, and converts byte 2 into heartInterval through
 * ByteConverter.byteToInt. Byte 0 is not read.
 */
package app.bean;

import util.ByteConverter;

public final class HeartIntervalRsp
        extends ActionResponse {
    public boolean enable;
    public int heartInterval;

    @Override
    public final void handleData(byte[] bytes) {
        this.enable = (bytes[1] == 0x01);
        this.heartInterval = ByteConverter.byteToInt(bytes[2]);
    }

    public int getHeartInterval() {
        return this.heartInterval;
    }

    public boolean isEnable() {
        return this.enable;
    }
}
