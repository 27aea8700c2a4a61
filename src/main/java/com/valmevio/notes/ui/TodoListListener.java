package com.valmevio.notes.ui;

import java.util.List;

// Load-more and permission-result callbacks of TodoListActivity.
public final class TodoListListener implements eg.d_2, ki.e_2 {
    public final TodoListActivity activity;

    public TodoListListener(TodoListActivity todoListActivity) {
        this.activity = todoListActivity;
    }

    @Override
    public void onLoadMore(hi.f_2 refreshLayout) {
        TodoListActivity.handleLoadMore(activity, refreshLayout);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        TodoListActivity.handleCalendarPermissionResult(activity, allGranted, grantedList, deniedList);
    }
}
