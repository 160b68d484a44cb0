package sequences

/** A sequence that can fold a further drop into itself (DropSequence). */
internal interface DropTakeSequence<T> : Sequence<T> {
    fun drop(n: Int): Sequence<T>
}
