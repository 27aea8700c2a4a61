/*
 * Routes view clicks to one of two static handlers. Their extra arguments are stored untyped and
 * cast only when a click arrives. Kind 0 expects a Chip, a WordBankActivity and a ChipGroup; any
 * other kind expects a CustomPopupMenu, a MenuBean and a PopupWindow.
 */
package com.valmevio.notes.ui;

import android.view.View;
import android.widget.PopupWindow;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.valmevio.notes.bean.MenuBean;
import com.valmevio.notes.weiget.CustomPopupMenu;

// Click listener with three captured values; kind selects the handler.
public final class ChipClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * kind is the third parameter, not the first, so callers place the captured values around it
     * in the order the chosen handler takes them. A wrong type only fails with ClassCastException
     * at click time, not here.
     */
    public ChipClickListener(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                WordBankActivity.onCloseIconClick((Chip) first, (WordBankActivity) second, (ChipGroup) third, view);
                return;
            default:
                CustomPopupMenu.onMenuItemClick((CustomPopupMenu) first, (MenuBean) second, (PopupWindow) third, view);
                return;
        }
    }
}
