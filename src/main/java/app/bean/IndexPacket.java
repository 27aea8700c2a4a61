/*
 * Stores byte 1 as a signed index, so values above 0x7F become negative; for example, 0xFF gives
 * -1.
 */
package app.bean;

public final class IndexPacket
        extends BaseResponse {
    public int index = 0;

    @Override
    public boolean acceptData(byte[] bytes) {
        this.index = bytes[1];
        return false;
    }

    public int getIndex() {
        return this.index;
    }
}
