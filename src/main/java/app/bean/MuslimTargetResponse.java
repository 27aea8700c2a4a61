/*
 * Reads a target and an enable flag from fixed offsets in the payload.
 */
package app.bean;

/**
 * 描述：设置穆斯林目标回复
 */
public final class MuslimTargetResponse extends BaseResponse {

    public int muslimTarget = 0;
    public int muslimTargetEnable;


    @Override
    public boolean acceptData(byte[] bytes) {
        try {
            // Needs at least seven bytes; on a shorter array the exception is printed and any
            // field not yet reached keeps its old value.
            muslimTarget = util.ByteConverter.bytesToInt(new byte[]{bytes[2], bytes[3], bytes[4], bytes[5]});
            muslimTargetEnable = bytes[6];
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Returns the muslimTarget.
     */
    public int getMuslimTarget() {
        return muslimTarget;
    }

    /**
     * Returns the muslimTargetEnable
     */
    public int isMuslimTargetEnable() {
        return muslimTargetEnable;
    }
}
