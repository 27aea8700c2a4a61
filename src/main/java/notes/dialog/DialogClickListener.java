/*
 * Handles a click on the owning activity's alert dialog: mode 0 only dismisses the dialog, and any
 * other mode dismisses it and then finishes the activity. The dialog is fetched through
 * getAlertDialog at click time, so a click must come after that dialog has been set; otherwise
 * Kotlin's uninitialized-property exception is thrown.
 */
package notes.dialog;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.valmevio.notes.web.BaseWebActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 对话框点击监听器
 * <p>
 * mode 为 0 时关闭弹框，其他值时关闭弹框并结束所属 Activity
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final BaseWebActivity owner;
    public final int mode;

    public DialogClickListener(BaseWebActivity owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BaseWebActivity owner = this.owner;

        switch (mode) {
            case 0: {
                // Kotlin null check on the captured activity; a null owner throws here before the
                // dialog is read.
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AlertDialog alertDialog = owner.getAlertDialog();
                AlertDialog shownDialog = alertDialog;
                // When the dialog is unset, the exception thrown names mAlertDialog, and the null
                // assignment after it is never reached.
                if (shownDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                    shownDialog = null;
                }
                shownDialog.dismiss();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(owner, "this$0");
                AlertDialog alertDialog = owner.getAlertDialog();
                AlertDialog shownDialog = alertDialog;
                if (shownDialog == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mAlertDialog");
                    shownDialog = null;
                }
                shownDialog.dismiss();
                // Dismissing before finish closes the dialog before the activity ends.
                owner.finish();
                return;
            }
        }
    }
}
