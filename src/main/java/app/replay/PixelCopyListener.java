/*
 * Receives the PixelCopy completion callback and reports the outcome through state shared with the
 * caller. On failure it clears the BooleanRef flag and recycles the target bitmap. It counts the
 * latch down on every result, so a thread waiting on it can then read the flag.
 */
package app.replay;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class PixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public final BooleanRef success;
    public final Bitmap bitmap;
    public final CountDownLatch latch;

    public PixelCopyListener(BooleanRef success, Bitmap bitmap, CountDownLatch latch) {
        this.success = success;
        this.bitmap = bitmap;
        this.latch = latch;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        BooleanRef success2 = success;
        Intrinsics.checkNotNullParameter(success2, "$success");
        CountDownLatch latch2 = latch;
        Intrinsics.checkNotNullParameter(latch2, "$latch");
        // Any result other than success marks the copy as failed and frees the bitmap.
        if (copyResult != 0) {
            success2.element = false;
            bitmap.recycle();
        }
        // Reached on success and on failure alike, so a waiter is never left blocked by a failed
        // copy.
        latch2.countDown();
    }
}
