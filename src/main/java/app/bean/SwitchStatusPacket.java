/*
 * Stores byte 0 as a signed status value and logs the whole array as text at info level, through
 * ByteConverter.byteArrayToString, before returning false.
 */
package app.bean;

import android.util.Log;
import util.ByteConverter;

public final class SwitchStatusPacket
        extends BaseResponse {
    public int switchStatue;

    @Override
    public boolean acceptData(byte[] bytes) {
        this.switchStatue = bytes[0];
        Log.i("qcBleSdk", ByteConverter.byteArrayToString(bytes));
        return false;
    }

    public int getSwitchStatue() {
        return this.switchStatue;
    }
}
