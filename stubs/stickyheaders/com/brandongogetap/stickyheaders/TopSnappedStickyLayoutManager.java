/* Stand-in for the sticky-headers library's TopSnappedStickyLayoutManager (not served): a plain LinearLayoutManager, as StickyLayoutManager. */
package com.brandongogetap.stickyheaders;

import android.content.Context;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;

public class TopSnappedStickyLayoutManager extends StickyLayoutManager {
    public TopSnappedStickyLayoutManager(Context context, StickyHeaderHandler<?> headerHandler) {
        super(context, headerHandler);
    }
}
