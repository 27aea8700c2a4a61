/* Stand-in for the sticky-headers library's StickyLayoutManager (not served): a plain LinearLayoutManager; headers do not stick. */
package com.brandongogetap.stickyheaders;

import android.content.Context;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler;
import com.brandongogetap.stickyheaders.exposed.StickyHeaderListener;

public class StickyLayoutManager extends LinearLayoutManager {
    public StickyLayoutManager(Context context, StickyHeaderHandler<?> headerHandler) {
        super(context);
    }

    public void elevateHeaders(boolean elevateHeaders) {
    }

    public void setStickyHeaderListener(StickyHeaderListener listener) {
    }
}
