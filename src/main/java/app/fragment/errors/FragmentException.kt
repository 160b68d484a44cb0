/*
 * Base runtime error that keeps the fragment involved for handlers to inspect.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentException(
    val fragment: Fragment,
    message: String,
) : RuntimeException(message)
