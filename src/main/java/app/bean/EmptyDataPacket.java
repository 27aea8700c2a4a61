/*
 * Accepts a packet without reading any of its bytes and returns false.
 */
package app.bean;

public final class EmptyDataPacket
        extends BaseResponse {
    @Override
    public boolean acceptData(byte[] bytes) {
        return false;
    }
}
