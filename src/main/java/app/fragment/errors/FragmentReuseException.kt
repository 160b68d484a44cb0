/*
 * Reports a fragment being reused. Each constructor picks one message and passes the fragment up
 * to FragmentException.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class FragmentReuseException : FragmentException {

    constructor (fragment: Fragment, previousId: String) : super(
        fragment = fragment,
        message = "Attempting to reuse fragment $fragment with previous ID $previousId",
    )

    /**
     * Used when a <fragment> tag, rather than code, adds the fragment to the container.
     */
    constructor (fragment: Fragment, container: ViewGroup) : super(
        fragment = fragment,
        message = "Attempting to use <fragment> tag to add fragment $fragment to container $container",
    )
}
