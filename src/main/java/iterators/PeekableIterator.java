package iterators;

/**
 * Iterator that allows you to {@link #peek} ahead and see the current {@link Iterator#next} entry without moving the pointer.
 * @param <E> The reference type of the elements over which we are iterating.
 */
public interface PeekableIterator<E> extends ReversibleIterator<E> {
    /** Gets the item returned by the next call to {@link #next()}, without {@link #next()} having to be called. */
    E peek();

    /** Indicates if this iterator is iterating over values in reverse order. */
    @Override
    boolean isReversed();
}
