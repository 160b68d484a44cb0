package extensions

fun Int?.orZero(): Int = this ?: 0

/**
 * Runs the block on the receiver and returns it.
 */
inline fun <T> T.init(block: T.() -> Unit): T = apply(block)
