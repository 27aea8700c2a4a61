/*
 * Forwards long clicks to ChatWebActivity for kind 0 or to SettingActivity otherwise, casting the
 * stored BaseActivity to match. The returned boolean tells Android whether the long click was
 * consumed.
 */
package com.valmevio.notes.ui;

import android.view.View;

import com.valmevio.notes.base.BaseActivity;

// Shared long-click listener; kind selects the handler.
public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int kind;
    public final BaseActivity host;

    public LongClickDispatcher(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                return ChatWebActivity.onWebLongClick((ChatWebActivity) host, view);
            default:
                return SettingActivity.onPushTokenLongClick((SettingActivity) host, view);
        }
    }
}
