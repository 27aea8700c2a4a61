// Stand-in of Matisse for this build: a rule that can refuse a picked item of its types.
package com.zhihu.matisse.filter;

import android.content.Context;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.util.Set;

public abstract class Filter {
    /** Bytes in a kilobyte. */
    public static final int K = 1024;

    protected abstract Set<MimeType> constraintTypes();

    /** Null when the item passes, otherwise why it is refused. */
    public abstract IncapableCause filter(Context context, Item item);
}
