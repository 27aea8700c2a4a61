/*
 * Runnable that captures one session replay snapshot of a decor view and window, stamped with the
 * time given at construction. It calls ViewHolderHost.generateSnapshot with fresh weak references
 * to the view and window. Any failure is logged through the host's SDK logger instead of being
 * thrown to the executing thread.
 */
package app.replay;

import android.view.View;
import android.view.Window;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.Intrinsics;

public final class SnapshotTask implements Runnable {
    public final ViewHolderHost replay;
    public final View decorView;
    public final Window window;
    /**
     * Passed through unchanged, so the snapshot keeps the time set when the task was built, not
     * when it runs.
     */
    public final long timestamp;

    public SnapshotTask(ViewHolderHost replay, View decorView, Window window, long timestamp) {
        this.replay = replay;
        this.decorView = decorView;
        this.window = window;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        long timestamp2 = timestamp;
        ViewHolderHost host = replay;
        Intrinsics.checkNotNullParameter(host, "this$0");
        View view = decorView;
        Intrinsics.checkNotNullParameter(view, "$decorView");
        Window window2 = window;
        Intrinsics.checkNotNullParameter(window2, "$window");
        try {
            ViewHolderHost.generateSnapshot(host, new WeakReference<>(view), new WeakReference<>(window2), timestamp2);
        } catch (Throwable e) {
            host.sdkCore.getLogger().log("Session Replay generateSnapshot failed: " + e + ".");
        }
    }
}
