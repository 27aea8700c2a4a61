package app.webbridge;

import java.util.HashSet;

/**
 * A named HashSet of zl.b_2 values, returned by GifSizeFilter.constraintTypes.
 */
public final class GifTypeSet extends HashSet<zl.b_2> {}
