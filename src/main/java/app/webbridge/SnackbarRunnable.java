/*
 * Acts on the Snackbar held by a SnackbarHelper when run. Type 0 dismisses it and clears the
 * field, and any other type shows it. Showing does nothing when no Snackbar is set or the current
 * one is already visible.
 */
package app.webbridge;

import com.google.android.material.snackbar.Snackbar;

/**
 * 统一的 Snackbar 操作 Runnable，根据 type 区分操作类型
 * type=0: 隐藏 snackbar
 * 其他: 显示 snackbar
 */
public final class SnackbarRunnable implements Runnable {
    public final int type;
    public final SnackbarHelper host;

    public SnackbarRunnable(SnackbarHelper host, int type) {
        this.type = type;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // 隐藏 snackbar
                Snackbar s = host.snackbar;
                if (s != null) s.dismiss();
                host.snackbar = null;
                break;
            default:
                // 显示 snackbar
                Snackbar show = host.snackbar;
                if (show == null || !show.isShown()) {
                    Snackbar s2 = host.snackbar;
                    if (s2 != null) s2.show();
                }
                break;
        }
    }
}
