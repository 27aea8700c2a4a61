package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.permissionx.guolindev.callback.RequestCallback;
import java.util.List;

// Load-more and permission-result callbacks of TodoListV2Fragment.
public final class TodoListV2Listener implements OnLoadMoreListener, RequestCallback {
    public final TodoListV2Fragment fragment;

    public TodoListV2Listener(TodoListV2Fragment todoListV2Fragment) {
        this.fragment = todoListV2Fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        TodoListV2Fragment.handleLoadMore(fragment, refreshLayout);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Every permission result, fully granted or not, goes to handleCalendarPermissionResult
        // with the granted and denied lists intact.
        TodoListV2Fragment.handleCalendarPermissionResult(fragment, allGranted, grantedList, deniedList);
    }
}
