// Stand-in of the bracelet's vendor BLE SDK for this build: one frame on its way to the bracelet and the listener its response goes to.
package request;

import callback.DataResponseListener;

public final class WriteRequest {
    private final byte[] data;
    private final int type;
    private final DataResponseListener iOpResponse;

    public WriteRequest(byte[] data, int type, DataResponseListener iOpResponse) {
        this.data = data;
        this.type = type;
        this.iOpResponse = iOpResponse;
    }

    public byte[] getData() {
        return data;
    }

    public int getOpCode() {
        return data[0] & 0xff;
    }

    public int getType() {
        return type;
    }

    public DataResponseListener getiOpResponse() {
        return iOpResponse;
    }
}
