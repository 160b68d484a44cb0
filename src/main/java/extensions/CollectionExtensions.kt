/*
 * Small list helpers. hasAny returns false for a null or empty receiver and otherwise reports
 * whether any element matches; anyMatch, addIf and setAll pass their arguments straight to
 * Closeables.
 */
package extensions

import app.resources.Closeables

fun <T> Iterable<T>?.hasAny(predicate: (T) -> Boolean): Boolean = this?.any(predicate) ?: false

fun <T> List<T>.anyMatch(predicate: (T) -> Boolean): Boolean = Closeables.any(this, predicate)

fun <T> MutableList<T>.addIf(element: T, condition: Boolean) = Closeables.addIf(this, element, condition)

/** Replaces the list's items with the given ones. */
fun <T> MutableList<T>.setAll(elements: List<T>) = Closeables.setAll(this, elements)
