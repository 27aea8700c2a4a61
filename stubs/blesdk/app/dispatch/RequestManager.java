// Stand-in of the bracelet's vendor BLE SDK for this build: the commands waiting for their response, by opcode.
package app.dispatch;

import java.util.concurrent.ConcurrentHashMap;

import request.WriteRequest;

public final class RequestManager {
    private static final RequestManager INSTANCE = new RequestManager();
    private final ConcurrentHashMap<Integer, WriteRequest> pending = new ConcurrentHashMap<>();

    public static RequestManager getInstance() {
        return INSTANCE;
    }

    public ConcurrentHashMap<Integer, WriteRequest> getLocalWriteRequestConcurrentHashMap() {
        return pending;
    }
}
