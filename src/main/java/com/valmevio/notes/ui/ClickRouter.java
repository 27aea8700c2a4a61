/*
 * Click listener with no captured state. It forwards the view to ChatWebActivity.noOpClick for
 * kind 0, or to HomeV3Activity.onNoOpClick for any other kind.
 */
package com.valmevio.notes.ui;

import android.view.View;

// Shared click listener; kind selects the handler.
public final class ClickRouter implements View.OnClickListener {
    public final int kind;

    public ClickRouter(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ChatWebActivity.noOpClick(view);
                return;
            default:
                HomeV3Activity.onNoOpClick(view);
                return;
        }
    }
}
