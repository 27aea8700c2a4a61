/*
 * Reads bytes 1, 2 and 3 as signed single bytes into step, calorie and distance. Each therefore
 * ranges from -128 to 127; for example, 0x96 gives -106.
 */
package app.bean;

public final class StepDataRsp
        extends ActionResponse {
    public int step;
    public int calorie;
    public int distance;

    @Override
    public final void handleData(byte[] bytes) {
        this.step = bytes[1];
        this.calorie = bytes[2];
        this.distance = bytes[3];
    }

    public int getCalorie() {
        return this.calorie;
    }

    public int getDistance() {
        return this.distance;
    }

    public int getStep() {
        return this.step;
    }
}
