/*
 * One click listener class is reused for three targets, with the index deciding how the stored
 * target is cast and handled: a left menu view, a text selection helper, or a selection popup. If
 * the target has the wrong type for its index, the click fails with a ClassCastException.
 */
package com.valmevio.notes.weiget;

import android.view.View;

import com.valmevio.notes.weiget.selecttext.SelectTextHelper;

import kotlin.jvm.internal.Intrinsics;

import popup.SelectTextPopup;

public final class MultiTargetClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public MultiTargetClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                NotesLeftMenuView.handleClick((NotesLeftMenuView) this.target, view);
                return;
            case 1:
                SelectTextHelper.handleClick((SelectTextHelper) this.target, view);
                return;
            // For the popup, a click first closes an open selection menu by resetting the helper.
            // The popup itself is dismissed only when no menu is showing. If the helper field is
            // null, the uninitialized-property exception is thrown instead.
            default:
                SelectTextPopup popup = (SelectTextPopup) this.target;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                SelectTextHelper helper = popup.mSelectableTextHelper;
                if (helper == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSelectableTextHelper");
                    helper = null;
                }
                if (helper.isPopShowing()) {
                    SelectTextHelper shownHelper = popup.mSelectableTextHelper;
                    if (shownHelper == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mSelectableTextHelper");
                        shownHelper = null;
                    }
                    shownHelper.reset();
                } else {
                    popup.dismiss();
                }
        }
    }
}
