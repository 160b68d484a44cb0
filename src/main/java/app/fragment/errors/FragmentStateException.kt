/*
 * Abstract middle layer that the retain-instance get and set errors extend.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

abstract class FragmentStateException(
    fragment: Fragment,
    message: String,
) : FragmentException(fragment, message)
