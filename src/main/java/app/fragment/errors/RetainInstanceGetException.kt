/*
 * Error for an attempt to get a fragment's retain-instance setting; the message names the
 * fragment.
 */
package app.fragment.errors

import androidx.fragment.app.Fragment

class RetainInstanceGetException(fragment: Fragment) : FragmentStateException(
    fragment = fragment,
    message = "Attempting to get retain instance for fragment $fragment",
)
