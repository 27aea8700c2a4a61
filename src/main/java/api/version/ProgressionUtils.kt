/*
 * Computes the last value a stepped progression actually reaches, for Int and Long. It moves end
 * back onto the values that are congruent to start modulo the size of the step. A zero step throws
 * IllegalArgumentException.
 */
@file:JvmName("ProgressionUtils")

package api.version

/**
 * 计算从 start 到 end、步长为 step 的等差数列中实际到达的最后一个元素
 */
fun getProgressionLastElement(start: Int, end: Int, step: Int): Int {
    return when {
        // When start is not below end, the range holds at most one element, so end is returned
        // unchanged.
        step > 0 ->
            if (start >= end) end else {
                val endMod = end % step
                val startMod = start % step
                // Each remainder is shifted into [0, step) because % keeps the sign of the
                // dividend. For example, start=0, end=10, step=3 gives remainders 1 and 0, so
                // diff=1 and the result is 9.
                val diff = ((if (endMod < 0) endMod + step else endMod) -
                        (if (startMod < 0) startMod + step else startMod)) % step
                end - (if (diff < 0) diff + step else diff)
            }
        step < 0 ->
            if (start <= end) end else {
                // The descending case uses the step's magnitude and moves end up onto start's
                // grid. For example, start=10, end=0, step=-3 gives diff=1 and the result 1, from
                // the sequence 10, 7, 4, 1.
                val positiveStep = -step
                val startMod = start % positiveStep
                val endMod = end % positiveStep
                val diff = ((if (startMod < 0) startMod + positiveStep else startMod) -
                        (if (endMod < 0) endMod + positiveStep else endMod)) % positiveStep
                end + (if (diff < 0) diff + positiveStep else diff)
            }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}

/**
 * Long overload that uses the same arithmetic as the Int version.
 */
fun getProgressionLastElement(start: Long, end: Long, step: Long): Long {
    return when {
        step > 0 ->
            if (start >= end) end else {
                val endMod = end % step
                val startMod = start % step
                val diff = ((if (endMod < 0L) endMod + step else endMod) -
                        (if (startMod < 0L) startMod + step else startMod)) % step
                end - (if (diff < 0L) diff + step else diff)
            }
        step < 0 ->
            if (start <= end) end else {
                val positiveStep = -step
                val startMod = start % positiveStep
                val endMod = end % positiveStep
                val diff = ((if (startMod < 0L) startMod + positiveStep else startMod) -
                        (if (endMod < 0L) endMod + positiveStep else endMod)) % positiveStep
                end + (if (diff < 0L) diff + positiveStep else diff)
            }
        else -> throw IllegalArgumentException("Step is zero.")
    }
}
