package iterators;

import org.jetbrains.annotations.NotNull;

import java.util.List;

/** Wraps a List, allowing you to iterate over it in either order. */
public final class ListIterable<T> implements ReversibleIterable<T> {
    /** The List being iterated upon. */
    public final List<T> items;

    /** Are we iterating in reverse or normal order? */
    public final boolean reversed;

    /** Initializes a {@link ListIterable} that iterates over items in a {@link List}. Defaults to iterating in reversed order. */
    public ListIterable(List<T> items) { this(items, true); }

    /**
     * Initializes {@link ListIterable} that iterates over items in a {@link List}.
     * @param items The items to iterate over.
     * @param reversed Pass {@code true} to have the iterator process items in reverse order.
     */
    public ListIterable(List<T> items, boolean reversed) { this.items = items; this.reversed = reversed; }

    /**
     * Each call starts a new cursor over the live list. The start position is fixed from the list
     * size at that moment.
     */
    @Override public ReversibleIterator<T> iterator() { return new ListIterator<>(items, reversed); }
    @Override public boolean isReversed() { return reversed; }
    @Override public ReversibleIterable<T> reversed() { return new ListIterable<>(items, !this.reversed); }
    /**
     * Opposite order over the same list, as reversed().iterator() would give.
     */
    @Override public ReversibleIterator<T> reversedIterator() { return new ListIterator<>(items, !this.reversed); }

    /**
     * The cursor walks list indices directly. -1 marks the end in both directions.
     */
    public static final class ListIterator<T> implements ReversibleIterator<T> {
        /** The {@link List} being iterated upon. */
        public final List<T> items;

        /** The current cursor index. -1 if the iterator has reached the end. */
        public int cursor;

        /** Are we iterating in reverse or normal order? */
        public final boolean reversed;

        /**
         * Creates a new {@code ListIterator} that iterates over a {@link List}.
         * @param items The items to be iterated over.
         */
        public ListIterator(List<T> items) { this(items, true); }

        /**
         * Creates a new {@code ListIterator} that iterates over a {@link List}.
         * @param items The {@link List} over which we should iterate.
         * @param reversed Are we iterating in reverse ({@code true}) or forward ({@code false}) order.
         */
        public ListIterator(@NotNull List<T> items, boolean reversed) {
            this.items = items;
            this.reversed = reversed;
            // Reverse starts at the last index and forward starts at 0. An empty list starts at
            // -1, so hasNext is false immediately.
            if (reversed) this.cursor = items.size() > 0 ? items.size() - 1 : -1;
            else this.cursor = items.size() > 0 ? 0 : -1;
        }

        @Override public boolean isReversed() { return this.reversed; }
        @Override public boolean hasNext() { return cursor != -1; }

        @Override
        public T next() {
            var result = items.get(cursor);
            // Reverse counts down past 0 to -1. Forward jumps to -1 after the last index, so size
            // 3 gives 0,1,2 and then stops.
            if (cursor != -1)
                if (reversed) --cursor;
                else if (cursor == items.size() - 1) cursor = -1;
                else ++cursor;

            return result;
        }

        @Override public void remove() { /* no-op */ }
    }
}
