package com.valmevio.notes.ui;

import java.util.List;

// Load-more and permission-result callbacks of TodoListV2Fragment.
public final class TodoListV2Listener implements ki.e_2, eg.d_2 {
    public final TodoListV2Fragment fragment;

    public TodoListV2Listener(TodoListV2Fragment todoListV2Fragment) {
        this.fragment = todoListV2Fragment;
    }

    @Override
    public void onLoadMore(hi.f_2 refreshLayout) {
        TodoListV2Fragment.handleLoadMore(fragment, refreshLayout);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        TodoListV2Fragment.handleCalendarPermissionResult(fragment, allGranted, grantedList, deniedList);
    }
}
