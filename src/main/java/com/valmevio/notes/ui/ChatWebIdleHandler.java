/*
 * Forwards MessageQueue idle callbacks to one of four ChatWebActivity routines chosen by kind.
 * Kind 3, and any value outside 0 to 2, calls idleFetchLoginToken.
 */
package com.valmevio.notes.ui;

import android.os.MessageQueue;

/**
 * Idle handlers of ChatWebActivity; kind selects the task.
 */
public final class ChatWebIdleHandler implements MessageQueue.IdleHandler {

    public final int kind;
    public final ChatWebActivity activity;

    public ChatWebIdleHandler(ChatWebActivity owner, int k) {
        kind = k;
        activity = owner;
    }

    @Override
    public boolean queueIdle() {
        // Each routine's boolean is passed straight back. MessageQueue keeps this handler
        // registered only while that value is true.
        switch (kind) {
            case 0: return ChatWebActivity.idleFetchChatHistory(activity);
            case 1: return ChatWebActivity.idleFetchUpdateInfo(activity);
            case 2: return ChatWebActivity.idleSendTokenIntent(activity);
            default: return ChatWebActivity.idleFetchLoginToken(activity);
        }
    }
}
