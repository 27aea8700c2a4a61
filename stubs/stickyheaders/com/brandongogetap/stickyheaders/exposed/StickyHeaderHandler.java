/*
 * Stand-in for the sticky-headers library's StickyHeaderHandler (com.brandongogetap:stickyheaders,
 * not served): the adapter hands its items to a sticky layout manager.
 */
package com.brandongogetap.stickyheaders.exposed;

import java.util.List;

public interface StickyHeaderHandler<T> {
    List<T> getAdapterData();
}
