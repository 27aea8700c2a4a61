/*
 * Runs one of twelve deferred tasks chosen by kind, mostly gallery openings, web view steps and
 * focus or hint actions on a specific screen. target is declared as Object and cast inside the
 * matching branch, so the creator must pass the type that branch expects. Kind 11 and every value
 * outside 0 to 10 reach the default, which needs a VerifyCodeLoginActivity.
 */
package com.valmevio.notes.ui;

import java.util.List;

/**
 * 多个 Runnable合并到一个类 ，使用 kind 区分
 * */
public final class RunnableDispatcher  implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind){
            case 0:
                HomeV2Activity$openGallery$1.openGalleryNow((HomeV2Activity) target);
                break;
            case 1:
                NoteDetailPreloadV2Activity$initWebView$1.onLoadPostDelayed((NoteDetailPreloadV2Activity) target);
                break;
            case 2:
                NoteDetailPreloadV2Fragment$initWebView$1.openDetailIfNotCancelled((NoteDetailPreloadV2Fragment) target);
                break;
            case 3:
                UserInfoActivity$openGallery$1.openGalleryNow((UserInfoActivity) target);
                break;
            case 4:
                UserInfoV2Activity$openGallery$1.openGalleryNow((UserInfoV2Activity) target);
                break;
            case 5:
                // For kind 5, target is not an activity but a WebView2Activity$1 instance.
                WebView2Activity$1.postCapture((WebView2Activity$1) target);
                break;
            case 6:
                // For kind 6, target is the List handed to postRecommendList, not a screen.
                ChatWebActivity.postRecommendList((List) target);
                break;
            case 7:
                MemberInfoActivity$bindBracelet$1.showPowerKeyHint((MemberInfoActivity) target);
                break;
            case 8:
                NoteShareH5Activity$mWebViewClient$1.quickSnapWebView((NoteShareH5Activity) target);
                break;
            case 9:
                SearchNoteActivity.onSearchListRefresh((SearchNoteActivity) target);
                break;
            case 10:
                SettingActivity.scaleViewsOnCreate((SettingActivity) target);
                break;
            default:
                VerifyCodeLoginActivity.requestCodeFocus((VerifyCodeLoginActivity) target);
                break;

        }
    }
}
