/*
 * Runs one of four HomeV3Activity tasks chosen by kind: hiding the keyboard, opening the gallery,
 * checking the clipboard for a URL, or showing a retry hint from the bracelet binding callback.
 * Kind 3 and any value outside 0 to 2 reach the last.
 */
package com.valmevio.notes.ui;

/**
 * 合并到一个类 HomeV3Activity中的多个Runnable ，使用 kind 区分
 * */
public final class HomeV3Runner implements Runnable{
    public final int kind;
    public final HomeV3Activity activity;

    public HomeV3Runner(HomeV3Activity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void  run(){
        switch (kind){
            case 0:
                AvatarClickListener.Companion.hideKeyboardFromListener(activity);
                break;
            case 1:
                OpenGalleryCallback.Companion.runRealOpenGallery(activity);
                break;
            case 2:
                HomeV3Activity.checkClipboardUrl(activity);
                break;
            default:
                BindBraceletCallback.Companion.runGrantedRetryHint(activity);
                break;
        }
    }
}
