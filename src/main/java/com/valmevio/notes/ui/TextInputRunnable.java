/*
 * Posts a call that needs a host plus one value, storing both untyped and casting them by kind at
 * run time. Kinds 0 to 3 pass a String to chat, note-edit and two share-screen helpers. Kind 4
 * passes an H5ChatItemBean to ChatWebActivity, and any other kind passes an EditText to
 * ExpandDialogFragment.
 */
package com.valmevio.notes.ui;

import android.widget.EditText;

import com.valmevio.notes.bean.H5ChatItemBean;

// Runnable with a target and one argument; kind selects the task and their types.
public final class TextInputRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * target and arg must both match kind, because run() casts each one without a check. A wrong
     * pairing throws ClassCastException only when the task executes, not when it is posted.
     */
    public TextInputRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ChatWebActivity$initListener$21.showReadPlay((ChatWebActivity) target, (String) arg);
                return;
            case 1:
                NoteEditLocalCacheActivity$initListener$1.focusElement((NoteEditLocalCacheActivity) target, (String) arg);
                return;
            case 2:
                NoteShareH5Activity$initListener$5.onShareImageReady((NoteShareH5Activity) target, (String) arg);
                return;
            case 3:
                NoteShareH5LocalCacheActivity$initListener$8.runShareImageCallback((NoteShareH5LocalCacheActivity) target, (String) arg);
                return;
            case 4:
                ChatWebActivity.selectChatModelIdle((ChatWebActivity) target, (H5ChatItemBean) arg);
                return;
            default:
                ExpandDialogFragment.showKeyboardOnFocus((ExpandDialogFragment) target, (EditText) arg);
                return;
        }
    }
}
