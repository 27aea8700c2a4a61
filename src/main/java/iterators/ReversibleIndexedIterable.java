package iterators;

import org.jetbrains.annotations.NotNull;

/**
 * A reversible iterable whose iterators can also report each element's position in the source.
 */
public interface ReversibleIndexedIterable<E> extends ReversibleIterable<E> {
    /** Gets an {@link IndexedReversibleIterator} over the elements of the iterable in the opposite order. */
    IndexedReversibleIterator<E> reversedIndexedIterator();

    /**
     * An iterable over the same source in the opposite order, whose iterators also expose indices.
     */
    ReversibleIndexedIterable<E> reversedIndexed();

    @NotNull @Override ReversibleIterator<E> iterator();
    @NotNull @Override ReversibleIterable<E> reversed();
    @NotNull @Override ReversibleIterator<E> reversedIterator();
    @Override boolean isReversed();

    /** Gets an {@link IndexedReversibleIterator} that also exposes the index of each item returned from the collection being iterated over. */
    IndexedReversibleIterator<E> indexedIterator();
}
