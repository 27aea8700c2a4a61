/*
 * A Matisse picker filter that rejects GIF items below a minimum width or height, or larger than
 * maxSize, and returns an IncapableCause whose text comes from R.string.error_gif. Every other
 * item passes with null. constraintTypes builds a one-element GifTypeSet holding MimeType.GIF, and
 * filter checks the item's content against it before reading the bitmap bounds.
 */
package app.webbridge;

import android.content.Context;
import android.graphics.Point;

import com.valmevio.notes.R;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.utils.PhotoMetadataUtils;

import java.util.Set;

public final class GifSizeFilter extends Filter {
    public final int minWidth;
    public final int minHeight;
    public final int  maxSize;

    public GifSizeFilter(int minWidth, int minHeight, int  maxSize) {
        this.minWidth = minWidth;
        this.minHeight = minHeight;
        this.maxSize = maxSize;
    }

    public Set<MimeType> constraintTypes() {
        GifTypeSet t = new GifTypeSet();
        t.add(MimeType.GIF);
        return t;
    }

    @Override
    public IncapableCause filter(Context context, Item item) {
        boolean judge = false;
        for (MimeType type : constraintTypes()) {
            if (type.checkType(context.getContentResolver(), item.getContentUri())) {
                judge = true;
                break;
            }
        }

        if (judge) {
            Point size = PhotoMetadataUtils.getBitmapBound(context.getContentResolver(), item.getContentUri());
            // Example: with minWidth 10 and minHeight 10, a 20x8 GIF fails on height, and a 20x20
            // GIF whose size exceeds maxSize fails on size.
            if (size.x < minWidth || size.y < minHeight || item.size > maxSize) {
                return new IncapableCause(1,
                        context.getString(R.string.error_gif, minWidth,
                                String.valueOf(PhotoMetadataUtils.getSizeInMB(maxSize))));
            }
        }
        return null;
    }

}
