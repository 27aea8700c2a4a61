/*
 * Base for responses whose first byte is the action; acceptData passes the payload to handleData
 * only for reads and returns false in every case.
 */
package app.bean;

public abstract class ActionResponse extends BaseResponse{
    public byte action;

    // 1 读 2 写 3 删除
    public static final byte ACTION_READ = 0x01;
    public static final byte ACTION_WRITE = 0x02;
    public static final byte ACTION_DELETE = 0x03;

    @Override
    public boolean acceptData(byte[] bytes) {
        action = bytes[0];
        if (action == ACTION_READ) {
            handleData(bytes);
        }
        return false;
    }

    /**
     * Returns the action.
     * 1 读 2 写 3 删除
     */
    public byte getAction() {
        return action;
    }

    /**
     * Gets the full array, with the action byte still at index 0.
     */
    public abstract void handleData(byte[] bytes);
}
