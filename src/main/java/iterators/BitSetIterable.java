package iterators;

import org.jetbrains.annotations.NotNull;

import java.util.BitSet;

/** Provides {@link ReversibleIterable#iterator iterators} over the {@link BitSet#nextSetBit set bits} of a {@link BitSet}. */
public final class  BitSetIterable implements ReversibleIterable<Integer> {
    /** The {@link BitSet} over which we should iterate. */
    public final BitSet bits;

    /** Are we iterating in reverse ({@link BitSet#previousSetBit previousSetBit}) or forward ({@link BitSet#nextSetBit nextSetBit}) order. */
    public final boolean reversed;

    /**
     * Initializes a new ascending {@link BitSetIterable}.
     * @param bits The {@link BitSet} to iterate over.
     */
    public BitSetIterable(@NotNull BitSet bits) { this(bits, false); }

    /**
     * Initializes a new {@link BitSetIterable}.
     * @param bits The {@link BitSet} to iterate over.
     * @param reversed Iterate over the set bits in reverse ({@link BitSet#previousSetBit previousSetBit}) order; if {@code false}, ascending ({@link BitSet#nextSetBit nextSetBit}).
     */
    public BitSetIterable(@NotNull BitSet bits, boolean reversed) { this.bits = bits; this.reversed = reversed; }

    /**
     * Each call builds a fresh iterator over the same BitSet, not over a copy.
     */
    @NotNull @Override public ReversibleIterator<Integer> iterator() { return new BitSetIterator(this.bits, this.reversed); }
    @Override public boolean isReversed() { return this.reversed; }
    /**
     * Only the direction flips. Calling reversed() twice gives the original ascending or
     * descending order again.
     */
    @NotNull @Override public ReversibleIterable<Integer> reversed() { return new BitSetIterable(this.bits, !this.reversed); }
    /**
     * Gives the same order as reversed().iterator() without creating the intermediate iterable.
     */
    @NotNull @Override public ReversibleIterator<Integer> reversedIterator() { return new BitSetIterator(this.bits, !this.reversed); }
}
