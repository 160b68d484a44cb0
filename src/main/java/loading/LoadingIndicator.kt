package loading

/**
 * Placeholder rows shown in a list while its data loads: expand shows them, collapse brings the
 * list's own rows back.
 */
interface LoadingIndicator {
    fun expand()
    fun collapse()
}
