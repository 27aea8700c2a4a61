/*
 * An Iterator that also reports whether it walks its elements in reverse order.
 */
package iterators;

import java.util.Iterator;

public interface ReversibleIterator<E> extends Iterator<E> {
    boolean isReversed();
}
