/*
 * Bundles four callback roles for one HomeV2Activity, so a single object can go to the permission
 * library, the refresh layout and an activity-result launcher. Only onResult uses kind; the
 * result, rationale and refresh callbacks always reach one handler each.
 */
package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import androidx.activity.result.ActivityResultCallback;
import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

// Permission, refresh and activity-result callbacks of HomeV2Activity; kind selects the permission handler.
public final class HomeV2Listener implements ActivityResultCallback, RequestCallback, ExplainReasonCallback, OnRefreshListener {
    public final int kind;
    public final HomeV2Activity activity;

    public HomeV2Listener(HomeV2Activity homeV2Activity, int kind) {
        this.kind = kind;
        this.activity = homeV2Activity;
    }

    @Override
    public void onActivityResult(Object result) {
        // The launcher result is unboxed as a Boolean, so it must come from a contract that yields
        // one. A null result would throw NullPointerException on unboxing.
        boolean granted = ((Boolean) result).booleanValue();
        HomeV2Activity.onNotifyPermissionResult(activity, granted);
    }

    @Override
    public void onExplainReason(ExplainScope explainRequest, List list) {
        // The ExplainScope is passed on unchanged, so the activity's rationale handler decides
        // whether and how the request continues.
        HomeV2Activity.showRecordPermissionRationale(activity, explainRequest, list);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        HomeV2Activity.onRefreshTriggered(activity, refreshLayout);
    }

    @Override
    public void onResult(boolean allGranted, List grantedList, List deniedList) {
        // Only 1 and 3 have their own branches. Every other value falls to the camera handler; for
        // example, kind 2 reaches onCameraPermissionResult.
        switch (kind) {
            case 1:
                HomeV2Activity.onCalendarPermissionResult(activity, allGranted, grantedList, deniedList);
                return;
            case 3:
                HomeV2Activity.onRecordPermissionResult(activity, allGranted, grantedList, deniedList);
                return;
            default:
                HomeV2Activity.onCameraPermissionResult(activity, allGranted, grantedList, deniedList);
                return;
        }
    }
}
