/*
 * Reports an audio failure to a Kotlin three-argument callback when run, choosing the message from
 * the integer type given at construction. The callback always gets false first and null third.
 * Types 1 and 2 both resolve the same localized string through the application instance, while
 * type 0 and every other value use fixed Chinese texts.
 */
package app.webbridge;

import com.valmevio.notes.R;
import com.valmevio.notes.base.MyApplication;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

import org.jetbrains.annotations.NotNull;

/**
 * 统一的音频错误通知 Runnable，根据 type 区分错误类型
 * type=0: 加密秘钥不存在
 * type=1: 文件不存在
 * type=2: 文件不存在
 * 其他: 录音文件上传失败
 */
public final class AudioErrorNotifier implements Runnable {
    public final int type;
    @NotNull
    public final Function3<? super Boolean, ? super String, ?, Unit> callback;

    public AudioErrorNotifier(@NotNull Function3<? super Boolean, ? super String, ?, Unit> callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Boolean success = Boolean.FALSE;
        String message;
        switch (type) {
            case 0:
                message = "加密秘钥不存在";
                break;
            case 1:
                message = MyApplication.Companion.getInstance().getString(R.string.audio_file_not_found);
                break;
            case 2:
                message = MyApplication.Companion.getInstance().getString(R.string.audio_file_not_found);
                break;
            default:
                message = "录音文件上传失败";
                break;
        }
        callback.invoke(success, message, null);
    }
}
