// Stand-in of Matisse for this build: a picked item, its content URI and size in bytes.
package com.zhihu.matisse.internal.entity;

import android.net.Uri;

public class Item {
    public final long size;
    private final Uri uri;

    public Item(Uri uri, long size) {
        this.uri = uri;
        this.size = size;
    }

    public Uri getContentUri() {
        return uri;
    }
}
