package sequences

/**
 * Creates a sequence that returns all elements from this iterator. The sequence is constrained to be iterated only once.
 */
public fun <T> Iterator<T>.asSequence(): Sequence<T> {
    val sequence: Sequence<T> = IteratorSequence(this)
    // Iterating the result consumes this iterator.
    return if (sequence !is ConstrainedOnceSequence<*>) ConstrainedOnceSequence(sequence) else sequence
}
