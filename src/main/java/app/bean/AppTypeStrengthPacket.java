/*
 * Reads two signed bytes, at indexes 2 and 3, into appType and strength. Bytes 0 and 1 are not
 * read, and the method returns false.
 */
package app.bean;

public final class AppTypeStrengthPacket
        extends BaseResponse {

    public int appType;

    public int strength;

    @Override
    public boolean acceptData(byte[] bytes) {
        this.appType = bytes[2];
        this.strength = bytes[3];
        return false;
    }

    public int getAppType() {
        return this.appType;
    }

    public int getStrength() {
        return this.strength;
    }

}
