/*
 * Implements several callback interfaces in one class. Each callback is forwarded to static
 * handlers on EmotionMainIOS2NewFragment or its listener class, and classId changes behaviour only
 * in accept. The class also holds static helpers that build strings with StringBuilder and log
 * them through Android, HMS, the WeChat SDK and AppLog. Several helpers append to a builder the
 * caller passes in, so that builder is changed as well as the string being returned.
 */
package app.emotion;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.media.load.ExoBufferHolder;

import callback.PermissionCallback;
import callback.ShortcutChecker;

import com.huawei.hms.support.log.HMSLog;
import com.umeng.commonsdk.debug.UMLogUtils;
import com.valmevio.notes.ui.EmotionMainIOS2NewFragment;
import com.valmevio.notes.ui.EmotionMainIOS2NewFragment$initListener$9;

import java.util.List;

import com.permissionx.guolindev.request.ExplainScope;
import listener.ProgressListener;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import naming.Renamer;
import consumer.ConsumerHandler;

import media.audio.InlineValue;

import app.webbridge.AppLog;

import audio.AudioProcessing.LoudnessListener;

public final class EmotionMainAdapter implements ConsumerHandler, LoudnessListener, ShortcutChecker, PermissionCallback, ExplainReasonCallback, ProgressListener, Renamer {

    @Override
    public void accept(Object obj) {
        // Only classId 14 does anything. In that case obj must be an
        // ExoBufferHolder.DrmSessionHolder, or the cast throws ClassCastException, and its
        // drmSessionReference is released; every other id ignores obj.
        switch (this.classId) {
            case 14:
                ((ExoBufferHolder.DrmSessionHolder) obj).drmSessionReference.release();
                return;
            default:
                return;
        }
    }

    @Override
    public boolean apply(String str) {
        return EmotionMainIOS2NewFragment.isNotGifImage(str);
    }

    // Matches the ids "COMM" or "MLLT"; with version 2 the fourth character is not checked.
    @Override
    public boolean evaluate(int i, int i2, int i3, int i4, int i5) {
        // The arguments after i are compared in order. For example, i=2 with 77, 76, 76 returns
        // true for any i5, while any other i needs i5 to be 84.
        if ((i2 == 67 && i3 == 79 && i4 == 77 && (i5 == 77 || i == 2)) || (i2 == 77 && i3 == 76 && i4 == 76 && (i5 == 84 || i == 2))) {
            return true;
        }
        return false;
    }

    @Override
    public void onCheck(boolean z) {
        EmotionMainIOS2NewFragment.onGalleryCheckedChanged(z);
    }

    @Override
    public void onExplainReason(ExplainScope explainScope, List list) {
        EmotionMainIOS2NewFragment$initListener$9.onPermissionRationale(explainScope, list);
    }

    @Override
    public void onSelected(List list, List list2) {
        EmotionMainIOS2NewFragment.onGallerySelected(list, list2);
    }

    @Override
    public String rename(String str) {
        return EmotionMainIOS2NewFragment.toJpgFileName(str);
    }

    private final void noOp(Object obj) {
    }

    /**
     * Set once in the constructor and read only by accept, so the delegating methods behave the
     * same for every id.
     */
    public final int classId;

    public EmotionMainAdapter(int i) {
        this.classId = i;
    }

    // Shared string-building and logging helpers.

    public static int combineHash(int i, int i1, String s) {
        // Adds i to the string's hash, then multiplies by i1 in int arithmetic, which wraps on
        // overflow. For example, "a" (hash 97) with i=1 and i1=31 gives 98 * 31 = 3038.
        return (s.hashCode() + i) * i1;
    }

    public static int combineValueHash(long l, int i, int i1) {
        // Same pattern as combineHash, but the base hash comes from InlineValue.hashCode_impl for
        // the long.
        return (InlineValue.hashCode_impl(l) + i) * i1;
    }

    public static String concatInt(int i, String s) {
        return new StringBuilder(s).append(i).toString();
    }

    public static String appendIntAndString(int i, String s, StringBuilder builder) {
        // Appends to whatever the caller's builder already holds and returns its full contents.
        builder.append(i);
        builder.append(s);
        return builder.toString();
    }

    public static String appendExceptionLabel(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String appendMessage(Exception e, StringBuilder builder) {
        builder.append(e.getMessage());
        return builder.toString();
    }

    public static String concatLong(String s, long l) {
        return new StringBuilder(s).append(l).toString();
    }

    public static String concatFragment(String s, Fragment fragment, String s1) {
        return new StringBuilder(s).append(fragment).append(s1).toString();
    }

    public static String concatClass(String s, Class c) {
        return new StringBuilder(s).append(c).toString();
    }

    public static String concat(String s, String s1) {
        return new StringBuilder(s).append(s1).toString();
    }

    public static String concatThree(String s, String s1, String s2) {
        return new StringBuilder(s).append(s1).append(s2).toString();
    }

    public static String concatFour(String s, String s1, String s2, String s3) {
        return new StringBuilder(s).append(s1).append(s2).append(s3).toString();
    }

    public static String appendUrl(String s, StringBuilder builder) {
        builder.append(UMLogUtils.makeUrl(s));
        return builder.toString();
    }

    public static String appendLongAndString(StringBuilder builder, String s, long l) {
        builder.append(l);
        builder.append(s);
        return builder.toString();
    }

    public static String appendThree(StringBuilder builder, String s, String s1, String s2) {
        builder.append(s);
        builder.append(s1);
        builder.append(s2);
        return builder.toString();
    }

    public static StringBuilder builderWithInt(int i, String s, String s1) {
        return new StringBuilder(s).append(i).append(s1);
    }

    public static StringBuilder builderOf(String s, String s1) {
        // Starts from an empty builder, so a null argument is appended as the text "null" instead
        // of throwing.
        return new StringBuilder().append(s).append(s1);
    }

    public static void logHmsInfo(int i, String s, String s1) {
        HMSLog.i(s1, new StringBuilder(s).append(i).toString());
    }

    public static void logHmsError(Exception e, StringBuilder builder, String s) {
        // A null exception message is appended as "null". The caller's builder keeps the appended
        // message after logging, and s is the tag.
        builder.append(e.getMessage());
        HMSLog.e(s, builder.toString());
    }

    public static void logError(String s, String s1, Throwable e) {
        // s1 is the tag. The throwable is appended through its toString, so no stack trace is
        // logged.
        Log.e(s1, new StringBuilder(s).append(e).toString());
    }

    public static void logWarning(StringBuilder builder, String s, String s1) {
        builder.append(s);
        AppLog.w(s1, builder.toString());
    }

    public static void logWeChatError(Exception e, StringBuilder builder, String s) {
        builder.append(e.getMessage());
        com.tencent.mm.opensdk.utils.Log.e(s, builder.toString());
    }
}
