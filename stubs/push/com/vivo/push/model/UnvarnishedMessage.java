// Stand-in of the vivo push SDK's UnvarnishedMessage (not served): a pass-through message's text.
package com.vivo.push.model;

public class UnvarnishedMessage {
    private final String message;

    public UnvarnishedMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
