package iterators;

import org.jetbrains.annotations.NotNull;

import java.util.BitSet;
import java.util.NoSuchElementException;
import java.util.function.Consumer;

/** Iterates over the {@link BitSet#nextSetBit set bits} of a {@link BitSet}. */
public final class BitSetIterator implements ReversibleIterator<Integer> {
    /** The {@link BitSet} being iterated over. */
    @NotNull public final BitSet set;

    /** Are we iterating in {@link BitSet#previousSetBit reverse} or {@link BitSet#nextSetBit normal} order. */
    public final boolean reversed;

    /** The index of the next bit to be returned. */
    public int cursor;

    /** The last bit returned by this iterator, used for {@link #remove removal}. */
    public int lastReturned;

    /**
     * Initializes a new {@link BitSetIterator} which iterates over the set bits of the specified {@link BitSet}.
     * @param set The {@link BitSet} over which to iterate.
     */
    public BitSetIterator(@NotNull BitSet set) { this(set, false); }

    public BitSetIterator(@NotNull BitSet set, boolean reversed) {
        this.set = set;
        this.reversed = reversed;
        // Reverse starts at the highest set bit, because length() is one past it. For bits {2,5},
        // length() is 6 and previousSetBit(6) returns 5. On an empty set both starts give -1, so
        // hasNext is false at once.
        this.cursor = reversed ? set.previousSetBit(set.length()) : set.nextSetBit(0);
        this.lastReturned = -1;
    }

    @Override
    public boolean hasNext() {
        return cursor != -1;
    }

    @Override
    public Integer next() {
        if (cursor == -1) throw new NoSuchElementException();
        lastReturned = cursor;
        if (reversed) {
            // Nothing lies below bit 0, so the cursor becomes -1, the end marker tested by
            // hasNext.
            if (cursor != 0) cursor = set.previousSetBit(cursor - 1);
            else cursor = -1;
        } else cursor = set.nextSetBit(cursor + 1);
        return lastReturned;
    }

    @Override public boolean isReversed() { return this.reversed; }
    public void forEachRemaining(@NotNull Consumer<? super Integer> action) { while (hasNext()) action.accept(next()); }

    @Override
    public void remove() {
        // Clearing lastReturned leaves the cursor alone, because the cursor already points beyond
        // the bit that was returned.
        if (lastReturned == -1) throw new NoSuchElementException();
        set.clear(lastReturned);
    }
}
