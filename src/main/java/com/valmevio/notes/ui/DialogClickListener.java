/*
 * Routes clicks to five static handlers on dialog, home and login screens. The host is kept as an
 * Object and cast by kind only when the click arrives.
 */
package com.valmevio.notes.ui;

import android.view.View;

// Shared click listener; kind selects the handler and the type of target.
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    /**
     * target must match kind: 0 needs an ExpandDialogFragment, 1 a HomeV2Activity, 2 a
     * HomeV3Activity, 3 a LoginActivity, and anything else a LoginSelectActivity. A mismatch
     * throws ClassCastException in onClick.
     */
    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ExpandDialogFragment.dismissFromClose((ExpandDialogFragment) target, view);
                return;
            case 1:
                HomeV2Activity.onPlayClick((HomeV2Activity) target, view);
                return;
            case 2:
                HomeV3Activity.onRecordPanelPlayClick((HomeV3Activity) target, view);
                return;
            case 3:
                LoginActivity.toggleAgreement((LoginActivity) target, view);
                return;
            default:
                LoginSelectActivity.onAgreeRadioClick((LoginSelectActivity) target, view);
                return;
        }
    }
}
