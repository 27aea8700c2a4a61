package iterators;

/** Iterates over elements of a collection in a defined order, while also exposing the {@link #getIndex index} of the
 *  element last {@link #next() returned}. */
public interface IndexedReversibleIterator<E> extends ReversibleIterator<E> {
    /** Gets the index of the element last returned by {@link #next()}.
     * @throws NoSuchElementException The iterator has not yet been advanced, or the element has been removed.
     */
    int getIndex();

    /** Whether the iterator is to iterate in reverse order. */
    @Override
    boolean isReversed();
}
