/*
 * Delivers a captured boolean to one of two receivers when run. Kind 0 passes it to
 * SettingActivity.onClearCacheFinished. Any other kind casts target and hands the flag to the
 * onSkipSilenceEnabledChanged method of its field b.
 */
package com.valmevio.notes.ui;

import androidx.media3.common.util.Util;

// Runnable carrying a boolean flag; kind selects the task.
public final class SettingRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public SettingRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                SettingActivity.onClearCacheFinished((SettingActivity) target, flag);
                return;
            default:
                Util.castNonNull(((u4.i_2.a_2) target).b).onSkipSilenceEnabledChanged(flag);
                return;
        }
    }
}
