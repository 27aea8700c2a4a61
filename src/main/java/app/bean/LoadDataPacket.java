/*
 * Keeps byte 0 as a signed dataType and stores the incoming array itself as loadData, so later
 * writes to that array show through getLoadData.
 */
package app.bean;

public final class LoadDataPacket
        extends BaseResponse {
    public int dataType;
    public byte[] loadData;

    @Override
    public boolean acceptData(byte[] bytes) {
        this.dataType = bytes[0];
        this.loadData = bytes;
        return false;
    }

    public int getDataType() {
        return this.dataType;
    }

    public byte[] getLoadData() {
        return this.loadData;
    }
}
