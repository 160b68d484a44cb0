package utils

import app.resources.Closeables

fun <T> MutableList<T>.replaceWith(elements: List<T>) = Closeables.setAll(this, elements)

/** The last item (the list must not be empty). */
fun <T> List<T>.lastItem(): T = last()
