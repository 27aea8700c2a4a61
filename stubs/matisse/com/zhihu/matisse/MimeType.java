// Stand-in of Matisse for this build: the image types a picker may offer.
package com.zhihu.matisse;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.EnumSet;
import java.util.Locale;
import java.util.Set;

public enum MimeType {
    JPEG("image/jpeg", "jpg", "jpeg"),
    PNG("image/png", "png"),
    GIF("image/gif", "gif"),
    BMP("image/x-ms-bmp", "bmp"),
    WEBP("image/webp", "webp");

    final String mimeType;
    private final String[] extensions;

    MimeType(String mimeType, String... extensions) {
        this.mimeType = mimeType;
        this.extensions = extensions;
    }

    public static Set<MimeType> ofImage() {
        return EnumSet.allOf(MimeType.class);
    }

    /** Whether the item is of this type, by the resolver's type or else the path's extension. */
    public boolean checkType(ContentResolver resolver, Uri uri) {
        if (uri == null) return false;
        String type = resolver == null ? null : resolver.getType(uri);
        if (type != null) return mimeType.equals(type);
        String path = String.valueOf(uri.getPath()).toLowerCase(Locale.US);
        for (String extension : extensions) {
            if (path.endsWith("." + extension)) return true;
        }
        return false;
    }
}
