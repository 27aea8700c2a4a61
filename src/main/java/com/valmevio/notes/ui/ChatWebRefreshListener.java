/*
 * Adapts pull-to-refresh and activity-result callbacks to static ChatWebActivity handlers, holding
 * the activity and a kind value. Only refreshes use kind: 0 calls onHistoryRefresh, and any other
 * value calls onDrawerRefresh.
 */
package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Refresh and activity-result callbacks of ChatWebActivity; kind selects the refresh handler.
public final class ChatWebRefreshListener implements OnRefreshListener, ActivityResultCallback {
    public final int kind;
    public final ChatWebActivity activity;

    public ChatWebRefreshListener(ChatWebActivity chatWebActivity, int kind) {
        this.kind = kind;
        this.activity = chatWebActivity;
    }

    @Override
    public void onActivityResult(Object result) {
        // Ignores kind. The raw result is cast to ActivityResult, so registering this callback
        // with a contract of another output type throws ClassCastException here.
        ChatWebActivity.onVoiceChatResult(activity, (ActivityResult) result);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        switch (kind) {
            case 0:
                ChatWebActivity.onHistoryRefresh(activity, refreshLayout);
                return;
            default:
                ChatWebActivity.onDrawerRefresh(activity, refreshLayout);
                return;
        }
    }
}
