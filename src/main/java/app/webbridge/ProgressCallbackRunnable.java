/*
 * Wraps a Double callback and one progress value in a Runnable, so the value can be posted to the
 * UI thread and delivered when run is called.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * 用于进度回调的 Runnable 类
 */
public final class ProgressCallbackRunnable implements Runnable {
    public final Function1<? super Double, Unit> callback;
    public final double value;
    public final int type;

    public ProgressCallbackRunnable(Function1<? super Double, Unit> callback, double value, int type) {
        this.type = type;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final void run() {
        callback.invoke(this.value);
    }
}
