/*
 * One dialog click listener class serves two buttons: the index fixed at construction decides
 * whether a click goes to the activity's stay handler or to its exit-confirm handler, with the
 * dialog and button id passed on.
 */
package com.valmevio.notes.ui.wudong;

import android.content.DialogInterface;

public final class NetworkSearchDialogClickListener implements DialogInterface.OnClickListener {
    public final int index;
    public final NetworkSearchDetailActvity activity;

    public NetworkSearchDialogClickListener(NetworkSearchDetailActvity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.index) {
            case 0:
                NetworkSearchDetailActvity.onStayClick(this.activity, dialog, which);
                return;
            // Any index other than 0 is treated as the exit confirmation.
            default:
                NetworkSearchDetailActvity.onExitConfirmClick(this.activity, dialog, which);
                return;
        }
    }
}
