package iterators;

import org.jetbrains.annotations.NotNull;

/**
 * Iterable whose iterators allow you to {@link PeekableIterator#peek peek} ahead and see the next entry without moving the pointer.
 * @param <E> The reference type of the elements over which we are iterating.
 */
public interface PeekableIterable<E> extends ReversibleIterable<E> {
    @Override
    boolean isReversed();

    @Override
    @NotNull
    ReversibleIterator<E> iterator();

    /**
     * Same order as iterator(), but the result also supports peek.
     */
    PeekableIterator<E> peekableIterator();

    @Override
    @NotNull ReversibleIterable<E> reversed();

    /**
     * A reversed view whose iterators also support peek.
     */
    PeekableIterable<E> reversedPeekable();

    @Override
    @NotNull ReversibleIterator<E> reversedIterator();

    /**
     * Runs opposite to peekableIterator.
     */
    @NotNull
    PeekableIterator<E> reversedPeekableIterator();
}
