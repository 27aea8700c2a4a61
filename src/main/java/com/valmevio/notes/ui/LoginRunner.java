/*
 * Runs one of two LoginActivity tasks: kind 0 opens the privacy dialog, and any other kind
 * requests the keyboard for the username field.
 */
package com.valmevio.notes.ui;

public final class LoginRunner implements Runnable {
    public final int kind;
    public final LoginActivity activity;

    public LoginRunner(LoginActivity activity,int kind){
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run(){
        switch (kind){
            case 0:
                LoginActivity$initListener$3.openPrivacyDialog(activity);
                break;
            default:
                LoginActivity.requestUsernameKeyboard(activity);
                break;
        }
    }
}
