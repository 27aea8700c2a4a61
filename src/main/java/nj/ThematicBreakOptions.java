package nj;

public final class ThematicBreakOptions {

    public final boolean relaxedStart;

    public ThematicBreakOptions(ck.a_2 options) {
        // Copied once into a final boolean, so later changes to options are not seen here.
        relaxedStart = pj.j_2.THEMATIC_BREAK_RELAXED_START.getFrom(options);
    }
}
