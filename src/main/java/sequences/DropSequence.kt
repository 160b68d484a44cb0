/*
 * Dropping is lazy: nothing is skipped until the first hasNext or next call. Each iterator keeps
 * its own remaining count over a new iterator of the source. Chained drops merge into one
 * DropSequence with the summed count.
 */
package sequences

/**
 * A sequence that returns the elements of the underlying [sequence] except the first [count] ones.
 */
internal class DropSequence<T>(
    private val sequence: Sequence<T>,
    private val count: Int
) : Sequence<T>, DropTakeSequence<T> {
    init {
        require(count >= 0) { "count must be non-negative, but was $count." }
    }

    public override fun drop(n: Int): Sequence<T> {
        // count + n can overflow Int. When the sum wraps to a negative number, this sequence is
        // wrapped instead of merged; for example, count = Int.MAX_VALUE and n = 1 gives
        // DropSequence(this, 1).
        val newCount = count + n
        return if (newCount < 0) {
            DropSequence(this, n)
        } else {
            DropSequence(sequence, newCount)
        }
    }

    public override fun iterator(): Iterator<T> = object : Iterator<T> {

        val iterator = sequence.iterator()
        var remaining = count

        private fun skipDropped() {
            // The loop stops early if the source runs out, so dropping more elements than exist
            // yields an empty sequence.
            while (remaining > 0 && iterator.hasNext()) {
                iterator.next()
                remaining--
            }
        }

        override fun next(): T {
            skipDropped()
            return iterator.next()
        }

        override fun hasNext(): Boolean {
            skipDropped()
            return iterator.hasNext()
        }
    }

}
