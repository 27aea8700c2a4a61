package iterators;

import org.jetbrains.annotations.NotNull;

import java.util.ConcurrentModificationException;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

/** Iterates over elements of an {@link IndexedList}, also exposing the {@link #getIndex index} of the element last returned. */
public final class IndexedIterator<R, S, I extends ReversibleIterator<Integer>> implements IndexedReversibleIterator<R> {
    /** The {@link IndexedList} over which we're iterating. */
    @NotNull public final IndexedList<S> source;

    /** The {@link ReversibleIterator} which provides the index. */
    @NotNull public final I iterator;

    /** The last index received while iterating. */
    public int index;

    /** The modification count of the list expected by this iterator. */
    public int expectedModCount;

    /**
     * Initializes anew {@link IndexedIterator}.
     * @param list The {@link IndexedList} over which we're to iterate.
     * @param iterator The {@link ReversibleIterator} to use to iterate over the indicies of the list.
     */
    public IndexedIterator(@NotNull IndexedList<S> list, @NotNull I iterator) {
        this.source = list;
        this.iterator = iterator;
        this.index = -1;
        // This snapshot is taken at construction. Any list change not made through remove() makes
        // the next call to next or remove throw.
        this.expectedModCount = list.modificationCount();
    }

    @Override
    public R next() {
        if (expectedModCount != this.source.modificationCount()) throw new ConcurrentModificationException();
        // The index is stored first so that getIndex and remove refer to the element just
        // returned.
        var element = source.get(index = iterator.next());
        // This is an unchecked cast from S to R with no conversion, so R has to match the source's
        // element type.
        return (R)element;
    }

    @Override public void remove() {
        if (index == -1) throw new NoSuchElementException();
        if (expectedModCount != this.source.modificationCount()) throw new ConcurrentModificationException();
        source.removeAt(index);
        // After this reset, a second remove or a getIndex call without another next throws
        // NoSuchElementException.
        index = -1;
        // Adopts the count produced by this iterator's own removal, so iteration can continue
        // without a ConcurrentModificationException.
        expectedModCount = source.modificationCount();
    }

    /**
     * hasNext does not check the modification count. Only next and remove check it.
     */
    @Override public boolean hasNext() { return iterator.hasNext(); }
    @Override public boolean isReversed() { return iterator.isReversed(); }
    public void forEachRemaining(@NotNull Consumer<? super R> action) { while (hasNext()) action.accept(next()); }

    /** Gets the index of the element last returned by {@link #next()}.
     * @throws NoSuchElementException The iterator has not yet been advanced, or the element has been removed.
     */
    @Override public int getIndex() {
        if (index < 0) throw new NoSuchElementException();
        return index;
    }

}
