/*
 * Declares a qj.o_2 whose create call returns the context's inline parser cast to p_2, reports
 * that it affects global scope and returns null for both dependent sets.
 */
package nj;

import java.util.Set;

public final class InlineParserExtension implements qj.o_2 {

    @Override
    public boolean affectsGlobalScope() {
        return true;
    }

    @Override
    public Set<Class<? extends qj.o_2>> getBeforeDependents() {
        return null;
    }

    @Override
    public Set<Class<? extends qj.o_2>> getAfterDependents() {
        return null;
    }

    @Override
    public qj.n_2 create(qj.q_2 context) {
        // If the context's inline parser is not a p_2 this cast throws ClassCastException.
        return (p_2) context.getInlineParser();
    }
}
