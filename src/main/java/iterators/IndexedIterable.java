package iterators;

import org.jetbrains.annotations.NotNull;

/**
 * Provides iterators over the elements of an {@link IndexedList} at the indices supplied by a {@link ReversibleIterable},
 * such as a {@link BitSetIterable}.
 * @param <R> The element type returned by the iterators.
 * @param <S> The source type of the list being iterated over.
 * @param <I> The iterable containing the indices.
 */
public final class IndexedIterable<R, S, I extends ReversibleIterable<Integer>> implements ReversibleIndexedIterable<R> {
    /** The {@link IndexedList} over which we should iterate. */
    @NotNull public final IndexedList<S> source;

    /** The {@link ReversibleIterable} which provides each index in the {@link #source} list. */
    @NotNull public final ReversibleIterable<Integer> iterator;

    /**
     * Creates an {@link IndexedIterable} which will iterate over the indices of the list items in the order specified
     * by the supplied {@link ReversibleIterable}..
     * @param source The list whose index we should track.
     * @param iterator The {@link ReversibleIterable} to use when iterating the indicies.
     */
    public IndexedIterable(@NotNull IndexedList<S> source, @NotNull I iterator) { this.source = source; this.iterator = iterator; }

    /**
     * Plain iteration goes through indexedIterator, so every iterator from here also supports
     * getIndex.
     */
    @NotNull @Override public ReversibleIterator<R> iterator() { return indexedIterator(); }
    /**
     * Direction comes entirely from the index iterable. The source list is never reordered.
     */
    @Override public boolean isReversed() { return iterator.isReversed(); }
    @NotNull @Override public ReversibleIndexedIterable<R> reversed() { return reversedIndexed(); }
    @NotNull @Override public ReversibleIterator<R> reversedIterator() { return reversedIndexedIterator(); }

    /**
     * Wraps the reversed index iterable around the same source list, and no elements are copied.
     */
    @NotNull @Override public ReversibleIndexedIterable<R> reversedIndexed() {
        return new IndexedIterable<>(source, iterator.reversed());
    }

    /**
     * The iterator captures the list's modification count when created, so create it after any
     * pending edits.
     */
    @NotNull @Override public IndexedReversibleIterator<R> indexedIterator() {
        return new IndexedIterator<>(source, iterator.iterator());
    }

    /**
     * The order is the opposite of indexedIterator. The same source list and modification-count
     * checks apply.
     */
    @NotNull @Override public IndexedReversibleIterator<R> reversedIndexedIterator() {
        return new IndexedIterator<>(source, iterator.reversedIterator());
    }
}
