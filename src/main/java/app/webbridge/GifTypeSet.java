package app.webbridge;

import com.zhihu.matisse.MimeType;

import java.util.HashSet;

/**
 * A named HashSet of MimeType values, returned by GifSizeFilter.constraintTypes.
 */
public final class GifTypeSet extends HashSet<MimeType> {}
