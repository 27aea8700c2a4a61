/*
 * Stores the first payload byte as an unsigned value from 0 to 255.
 */
package app.bean;

public final class SingleByteResponse extends BaseResponse {

    public int mData = 0;

    @Override
    public boolean acceptData(byte[] bytes) {
        mData = (int) bytes[0] & 0xff;
        return false;
    }

}
