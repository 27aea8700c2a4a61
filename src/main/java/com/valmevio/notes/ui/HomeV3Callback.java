/*
 * Serves as the explain-reason, permission-result, refresh and activity-result callback for
 * HomeV3Activity, with kind telling each method which static handler to call. One instance answers
 * all four interfaces, but each method reads kind on its own, so the kind chosen for one role also
 * decides where the other methods would go. onRefresh ignores kind entirely.
 */
package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 合并到一个类 HomeV3Activity中的多个SAM 回调， 使用 kind 区分
 * */
public final class HomeV3Callback implements  ExplainReasonCallback, RequestCallback, OnRefreshListener, ActivityResultCallback {
    public final int kind;
    public final HomeV3Activity activity;

    public HomeV3Callback(HomeV3Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onExplainReason(ExplainScope scope, List deniedList) {
        // Kind 0 gets the record rationale; all other kinds get the inner-record rationale.
        switch (kind){
            case 0:
                HomeV3Activity.showRecordRationale(activity, scope, deniedList);
                break;
            default:
                HomeV3Activity.showInnerRecordRationale(activity, scope, deniedList);
                break;
        }
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Kind 1 means record permission and kind 4 camera permission; any other kind, such as 0,
        // falls to the inner-record handler.
        switch (kind){
            case 1:
                HomeV3Activity.handleRecordPermission(activity, allGranted, grantedList, deniedList);
                break;
            case 4:
                HomeV3Activity.handleCameraPermission(activity, allGranted, grantedList, deniedList);
                break;
            default:
                HomeV3Activity.handleInnerRecordPermission(activity, allGranted, grantedList, deniedList);
                break;
        }
    }

    @Override
    public void onRefresh(RefreshLayout it) {
        HomeV3Activity.handleRefresh(activity, it);
    }

    @Override
    public void onActivityResult(Object t) {
        // Kind 3 expects an ActivityResult; every other kind casts the result to Boolean, so the
        // registered contract must match the kind or the cast fails.
        switch (kind){
            case 3:
                HomeV3Activity.onBluetoothEnableResult(
                        activity,
                        (androidx.activity.result.ActivityResult) t
                );
                break;
            default:
                HomeV3Activity.onNotifyPermissionResult(activity, (Boolean) t);
                break;
        }
    }
}
