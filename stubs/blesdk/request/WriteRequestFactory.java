// Stand-in of the bracelet's vendor BLE SDK for this build: makes write requests of raw bytes that expect no response.
package request;

public final class WriteRequestFactory {
    private static final WriteRequestFactory INSTANCE = new WriteRequestFactory();

    public static WriteRequestFactory getInstance() {
        return INSTANCE;
    }

    public WriteRequest getWriteRequest(byte[] bytes) {
        return new WriteRequest(bytes, 0, null);
    }
}
