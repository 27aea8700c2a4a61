/*
 * Drawable that paints a downward arrow filling its bounds, using the paint inherited from
 * PaintedDrawable. The outline is a closed path: it starts at the tip at the bottom centre, runs
 * out to the two wing corners at half height, and goes up a shaft of width l to the top edge. The
 * path is rebuilt only when the bounds size differs from the cached width and height, and is
 * reused otherwise.
 */
package ui.drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import shapes.PaintedDrawable;

/**
 *
 * 等腰梯形箭头 <br/>
 */
public final class ArrowDrawable extends PaintedDrawable
{
    public int cachedWidth = 0;

    public int cachedHeight = 0;

    public final Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        int w = bounds.width();
        int h = bounds.height();
        // Both cached sizes start at 0, so 0-by-0 bounds never build the path and an empty path is
        // drawn.
        if (cachedWidth != w || cachedHeight != h){
            // 基准：将箭头切割成边长为1的正方形，底边的长宽为直角三角形的边长，即 sqrt(1/2)
            float k = 0.70710677f;

            // 梯形上下底的长度
            int l = w*30/225, u = l;
            // k is sqrt(1/2), about 0.7071. l is the shaft width, w*30/225 in integer arithmetic:
            // w=225 gives 30, and w=100 gives 13.
            path.reset();
            // 底边(半边): sqrt(2) / 2
            path.moveTo(w / 2f, (float) h);
            // From the tip at (w/2, h), the outline goes to the left wing corner at (0, h/2).
            path.lineTo(0f, h / 2f);
            // 梯形底边：
            path.lineTo(k * l, h / 2f - k * l);
            // Moves inward by k*l along the 45-degree wing edge, then to the base of the shaft;
            // for w=h=225 that base lies at y = 225 - 30/0.7071 - 15, about 167.6.
            path.lineTo(w / 2f - l/2f, h - u/k - l/2f);
            // 梯形上边：
            path.lineTo(w / 2f - l/2f, 0f);
            // The top edge of the shaft, l pixels wide and centred on w/2.
            path.lineTo(w / 2f + l/2f, 0f);
            // 梯形上边
            path.lineTo(w / 2f + l/2f, h - u/k - l / 2f);
            // 梯形底边(半边)：
            path.lineTo(w - k * l, h / 2f - k * l);
            // Mirrors the left side: the right wing corner at (w, h/2); close() then joins it back
            // to the tip.
            path.lineTo((float) w, h /2.0f);
            path.close();
            // Recording the size here means the next draw with the same bounds skips rebuilding
            // the path.
            cachedWidth = w;
            cachedHeight = h;
        }
        canvas.drawPath(path, paint);
    }
}
