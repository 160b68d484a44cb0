package sequences

/**
 * A sequence backed by the given iterator, so it can be iterated only once.
 *
 * @param iterator The iterator to provide values for the sequence.
 */
public class IteratorSequence<T>(private val iterator: Iterator<T>) : Sequence<T> {
    /**
     * The same iterator is returned every time, so a second pass resumes where the first one
     * stopped.
     */
    public override fun iterator(): Iterator<T> = iterator
}
