/*
 * Keeps the first payload byte as an unsigned action code, which toString reports along with the
 * inherited status.
 */
package app.bean;

/**
 * 描述：音乐播放 指令 响应结果
 */
public final class MusicCommandResponse extends BaseResponse {
    public int action = 0;

    @Override
    public boolean acceptData(byte[] bytes) {
        // Masking widens without sign, so byte 0xFF gives 255, not -1.
        action = (int) bytes[0] & 0xff;
        return false;
    }

    /**
     * Returns the action.
     */
    public int getAction() {
        return action;
    }

    @Override
    public String toString() {
        return "MusicCommandRsp{" +
                "action=" + action +
                ", status=" + status +
                '}';
    }
}
