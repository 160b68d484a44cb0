package sequences

/** Wraps a [sequence] as an [Iterable]. */
internal class SequenceIterable<out T>(private val sequence: Sequence<T>) : Iterable<T> {
    /**
     * Each call asks the sequence again, so a once-only sequence still allows just one pass.
     */
    override fun iterator() = sequence.iterator()
}
