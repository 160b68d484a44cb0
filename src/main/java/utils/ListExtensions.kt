package utils

fun <T> MutableList<T>.replaceWith(elements: List<T>) {
    clear()
    addAll(elements)
}
