/*
 * Error for an attempt to set a fragment's retain-instance setting; the message names the
 * fragment.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class RetainInstanceSetException(fragment: Fragment) : FragmentStateException(
    fragment = fragment,
    message = "Attempting to set retain instance for fragment $fragment",
)
