/*
 * Routes permission, activity-result and load-more callbacks from a few BaseActivity subclasses to
 * static handlers on those activities. The kind passed at construction picks the handler in
 * onResult and onLoadMore, and each branch casts target to the activity it expects, so a
 * mismatched pair throws ClassCastException when the callback fires. onActivityResult ignores kind
 * and always treats target as a MemberInfoActivity holding an ActivityResult.
 */
package com.valmevio.notes.ui;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.permissionx.guolindev.callback.RequestCallback;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResult;

import java.util.List;

import com.valmevio.notes.base.BaseActivity;

/**
 * 合并 BaseActivity中的CallBack
 * */
public final class CallbackAdapter implements RequestCallback, ActivityResultCallback, OnLoadMoreListener {
      public final BaseActivity target;
      public final int kind;

      public CallbackAdapter(BaseActivity target, int kind) {
          this.target   = target;
          this.kind     = kind;
      }

      @Override
      public void onResult(boolean allGranted, List grantedList, List deniedList) {
          // Kind 0 goes to the note-detail storage permission handler; every other kind, including
          // 2, takes the SettingActivity branch.
          switch (kind){
              case 0:
                  NoteDetailPreloadV2Activity$initListener$1.onStoragePermissionResult((NoteDetailPreloadV2Activity) target, allGranted, grantedList, deniedList);
                  break;
              default:
                  SettingActivity.onCopyLogPermissionResult((SettingActivity) target, allGranted, grantedList, deniedList);
                  break;
          }
    }

    @Override
    public void onActivityResult(Object result) {
            MemberInfoActivity.onEnableBluetoothResult((MemberInfoActivity) target,(ActivityResult) result);
      }

    @Override
    public void onLoadMore(RefreshLayout it) {
            // Only kind 2 reaches SearchNoteActivity; any other value, including 0, casts target
            // to SystemMessageActivity.
            switch (kind){
                case 2:
                    SearchNoteActivity.onRefreshLoadMore((SearchNoteActivity) target, it);
                    break;
                default:
                    SystemMessageActivity.onLoadMoreRequested((SystemMessageActivity) target, it);
                    break;
            }
      }
}
