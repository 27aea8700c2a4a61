/*
 * Runs one of two NoteDetailActivity steps: kind 0 calls hideLoadingOnMain and any other kind
 * calls showErrorState, both with the held activity.
 */
package com.valmevio.notes.ui;

public final class NoteDetailRunner implements Runnable{
    public final int kind;
    public final NoteDetailActivity activity;

    public NoteDetailRunner(NoteDetailActivity activity, int kind) {
        this.kind     = kind;
        this.activity = activity;
    }


    @Override
    public final void run(){
        switch (kind){
            case 0:
                NoteDetailActivity$initListener$6.hideLoadingOnMain(activity);
                break;
            default:
                NoteDetailActivity$initListener$7.showErrorState(activity);
                break;

        }
    }
}
