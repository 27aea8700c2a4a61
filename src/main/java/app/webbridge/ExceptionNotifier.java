/*
 * Reports a caught exception to a Kotlin three-argument callback as a failure: false, then a
 * Chinese prefix chosen by type (0 or any other value) joined to the exception's message, then
 * null.
 */
package app.webbridge;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * 异常通知 Runnable，根据 type 区分加密异常和上传异常
 * type=0: 加密异常
 * 其他: 上传异常
 */
public final class ExceptionNotifier implements Runnable {
    public final Function3<? super Boolean, ? super String, ?, Unit> callback;
    public final Exception exception;
    public final int type;

    public ExceptionNotifier(Function3<? super Boolean, ? super String, ?, Unit> callback, Exception e, int type) {
        this.type = type;
        this.callback = callback;
        this.exception = e;
    }

    @Override
    public final void run() {
        Boolean success = Boolean.FALSE;
        String message;
        switch (type) {
            case 0:
                // If getMessage returns null, string concatenation puts the text "null" after the
                // prefix.
                message = "加密异常: " + exception.getMessage();
                break;
            default:
                message = "上传异常: " + exception.getMessage();
                break;
        }
        callback.invoke(success, message, null);
    }
}
