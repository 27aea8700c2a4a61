package iterators;

import org.jetbrains.annotations.NotNull;

/**
 * An {@link Iterable} that can {@link #reversed reverse} the order in which it iterates over the elements.
 * @param <E> The reference type of the elements over which we are iterating.
 */
public interface ReversibleIterable<E> extends Iterable<E> {
    /**
     * Is this iterable iterating in reverse (trailing) or forward (leading) order?
     */
    boolean isReversed();

    /**
     * Every call returns a new iterator. reversed().iterator() and reversedIterator() yield the
     * same order, as BitSetIterable and ListIterable implement it.
     */
    @Override
    @NotNull
    ReversibleIterator<E> iterator();

    /** Gets an object that will iterate over each item in reverse order.
     * If this object is already reversed, you can always get the forward iterable by calling {@link #reversed}().
     */
    @NotNull ReversibleIterable<E> reversed();

    /** Gets an iterator that will iterate over each item in the opposite order to {@link #iterator()}. */
    @NotNull ReversibleIterator<E> reversedIterator();
}
