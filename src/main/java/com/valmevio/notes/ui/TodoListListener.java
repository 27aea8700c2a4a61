package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.permissionx.guolindev.callback.RequestCallback;
import java.util.List;

// Load-more and permission-result callbacks of TodoListActivity.
public final class TodoListListener implements RequestCallback, OnLoadMoreListener {
    public final TodoListActivity activity;

    public TodoListListener(TodoListActivity todoListActivity) {
        this.activity = todoListActivity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        TodoListActivity.handleLoadMore(activity, refreshLayout);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // There is no kind field here, so every permission result reaches the calendar handler
        // with both lists passed through unchanged.
        TodoListActivity.handleCalendarPermissionResult(activity, allGranted, grantedList, deniedList);
    }
}
