package app.util

import extensions.addIf

/**
 * Adds [type] to the menu [items] only when [condition] holds.
 */
fun <T> addMenuItem(items: MutableList<T>, type: T, condition: Boolean) = items.addIf(type, condition)
