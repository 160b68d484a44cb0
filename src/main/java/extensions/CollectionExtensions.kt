package extensions

fun <T> Iterable<T>?.hasAny(predicate: (T) -> Boolean): Boolean = this?.any(predicate) ?: false

fun <T> Iterable<T>.anyMatch(predicate: (T) -> Boolean): Boolean = any(predicate)

fun <T> MutableList<T>.addIf(element: T, condition: Boolean) {
    if (condition) add(element)
}

/** Replaces the list's items with the given ones. */
fun <T> MutableList<T>.setAll(elements: Collection<T>) {
    clear()
    addAll(elements)
}
