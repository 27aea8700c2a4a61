// Stand-in of the bracelet's vendor BLE SDK for this build: a response frame's payload as parsed by its bean; status 0 is success.
package app.bean;

public abstract class BaseResponse {
    public int status;

    public int getStatus() {
        return status;
    }

    /** Takes one packet's payload; true while the response waits for more packets. */
    public abstract boolean acceptData(byte[] bytes);
}
