/*
 * Holds two flags decoded from a response. Bytes 1 and 2 each give true only when they equal
 * exactly 0x01, so 0x00, 0x02 or any other value reads as false.
 */
package app.bean;

public final class DegreeSwitchRsp
        extends ActionResponse {
    public boolean enable = false;
    public boolean celsius = false;

    @Override
    public final void handleData(byte[] bytes) {
        this.enable = (bytes[1] == 0x01);
        this.celsius = (bytes[2] == 0x01);
    }

    public boolean isCelsius() {
        return this.celsius;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public void setCelsius(boolean celsius) {
        this.celsius = celsius;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    /**
     * The setters can overwrite the decoded flags after handleData runs, and this text reports
     * whatever values they currently hold.
     */
    @Override
    public String toString() {
        return "DegreeSwitchRsp{" + "isEnable=" + this.enable + ", isCelsius=" + this.celsius + '}';
    }
}
