/*
 * Decodes two flags where 0x00 means true. A zero byte 1 sets is24 and a zero byte 2 sets metric,
 * so 0x01 or any other nonzero byte gives false.
 */
package app.bean;

public final class TimeFormatRsp
        extends ActionResponse {
    public boolean is24;
    public boolean metric;

    @Override
    public final void handleData(byte[] bytes) {
        this.is24 = (bytes[1] == 0x00);
        this.metric = (bytes[2] == 0x00);
    }

    public boolean is24() {
        return this.is24;
    }

    public boolean isMetric() {
        return this.metric;
    }

    /**
     * The text includes is24 only; metric is available through isMetric.
     */
    @Override
    public String toString() {
        return "TimeFormatRsp{" + "is24=" + this.is24 + '}';
    }
}
