/*
 * Wraps five ChatWebActivity tasks as a Runnable so they can be posted to a view or handler. The
 * activity reference is held until the task runs. Kind 4, and any value outside 0 to 3, calls
 * postNewChat.
 */
package com.valmevio.notes.ui;

// Runnables posted by ChatWebActivity; kind selects the task.
public final class ChatWebRunnable implements Runnable {
    public final int kind;
    public final ChatWebActivity activity;

    public ChatWebRunnable(ChatWebActivity chatWebActivity, int kind) {
        this.kind = kind;
        this.activity = chatWebActivity;
    }

    @Override
    public final void run() {
        // Cases 0 and 1 call static helpers on listener classes instead of the activity itself,
        // passing the activity as the only argument.
        switch (kind) {
            case 0:
                ChatWebActivity$initListener$13.runHideKeyboard(activity);
                return;
            case 1:
                ChatWebActivity$initListener$16.hideHistoryLoading(activity);
                return;
            case 2:
                ChatWebActivity.postInitData(activity);
                return;
            case 3:
                ChatWebActivity.postClearHistory(activity);
                return;
            default:
                ChatWebActivity.postNewChat(activity);
                return;
        }
    }
}
