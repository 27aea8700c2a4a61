/*
 * Stand-in for the sticky-headers library's StickyHeaderListener (com.brandongogetap:stickyheaders,
 * not served): told when a header view sticks to the top and when it lets go.
 */
package com.brandongogetap.stickyheaders.exposed;

import android.view.View;

public interface StickyHeaderListener {
    void headerAttached(View headerView, int adapterPosition);

    void headerDetached(View headerView, int adapterPosition);
}
