// Stand-in of the Honor push SDK's HonorPushDataMsg (not served): a data message's id and payload.
package com.hihonor.push.sdk;

public class HonorPushDataMsg {
    private final String msgId;
    private final String data;

    public HonorPushDataMsg(String msgId, String data) {
        this.msgId = msgId;
        this.data = data;
    }
}
