/*
 * Reads flexmark's THEMATIC_BREAK_RELAXED_START setting from the given options once, at
 * construction, into a final flag.
 */
package nj;

import com.vladsch.flexmark.parser.Parser;
import com.vladsch.flexmark.util.data.DataHolder;

public final class ThematicBreakOptions {

    public final boolean relaxedStart;

    public ThematicBreakOptions(DataHolder options) {
        relaxedStart = Parser.THEMATIC_BREAK_RELAXED_START.getFrom(options);
    }
}
