package app.webbridge;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.webkit.WebView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.IntRef;

import java.util.ArrayList;

// 逐段截取 WebView 内容并向下滚动，滚动到目标位置后合并所有截图回调
public final class ScrollCaptureTask implements Runnable {
    public final WebView webView;
    public final int height;
    public final ArrayList<Bitmap> bitmapList;
    public final IntRef scrollY;
    public final int targetY;
    public final Function1<Bitmap, Unit> callback;

    public ScrollCaptureTask(WebView webView, int height, ArrayList<Bitmap> bitmapList, IntRef scrollY, int targetY, Function1<Bitmap, Unit> callback) {
        this.webView = webView;
        this.height = height;
        this.bitmapList = bitmapList;
        this.scrollY = scrollY;
        this.targetY = targetY;
        this.callback = callback;
    }

    @Override
    public final void run() {
        WebView webView = this.webView;
        ArrayList<Bitmap> bitmapList = this.bitmapList;
        IntRef scrollY = this.scrollY;
        Function1<Bitmap, Unit> callback = this.callback;

        // Each slice is the WebView's width by height. RGB_565 stores 2 bytes per pixel and has no
        // alpha.
        Bitmap bmp = Bitmap.createBitmap(webView.getWidth(), this.height, Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bmp));
        // The last scroll stops at the bottom, above scrollY, so that slice keeps only the rows not
        // captured yet.
        int top = scrollY.element - webView.getScrollY();
        bitmapList.add(Bitmap.createBitmap(bmp, 0, top, webView.getWidth(),
                Math.min(this.targetY - scrollY.element, this.height - top)));

        // scrollY is shared through IntRef by every chained task. With height 800 and target 2000,
        // starting from 0, captures happen at 0, 800 and 1600; at 2400 the three slices are
        // merged, 2000 rows in all.
        scrollY.element += this.height;
        if (scrollY.element >= this.targetY) {
            callback.invoke(WebUtil.INSTANCE.mergeBitmaps(bitmapList));
        } else {
            webView.scrollTo(0, scrollY.element);
            // Waits 300 ms after scrolling before drawing the next slice, giving the scrolled
            // content time to redraw.
            webView.postDelayed(new ScrollCaptureTask(webView, this.height, bitmapList, scrollY, this.targetY, callback), 300);
        }
    }
}
