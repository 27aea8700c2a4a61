/*
 * Stand-in for the sticky-headers library's StickyHeader (com.brandongogetap:stickyheaders, not
 * served): marks an adapter item that sticks to the top.
 */
package com.brandongogetap.stickyheaders.exposed;

public interface StickyHeader {
}
