/*
 * Runs one of two NoteDetailPreloadActivity UI steps: kind 0 hides the loading state, and any
 * other kind shows the error state. The activity is held in a final field, so it stays reachable
 * as long as the runner is referenced.
 */
package com.valmevio.notes.ui;

/**
 * 多个 runnable
 * */
public final class NoteDetailPreloadRunner implements Runnable{
    public final int kind;
    public final NoteDetailPreloadActivity activity;

    public NoteDetailPreloadRunner(NoteDetailPreloadActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }


    @Override
    public final void run(){
        switch (kind){
            case 0:
                NoteDetailPreloadActivity$initListener$6.hideLoadingOnActivity(activity);
                break;
            default:
                NoteDetailPreloadActivity$initListener$7.showErrorOnActivity(activity);
                break;
        }
    }
}
