package utils

fun <T> MutableList<T>.replaceWith(elements: List<T>) {
    clear()
    addAll(elements)
}

/** The last item (the list must not be empty). */
fun <T> List<T>.lastItem(): T = last()
