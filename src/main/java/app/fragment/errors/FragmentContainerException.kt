/*
 * Error for adding a fragment to a container that is not a FragmentContainerView; the message
 * names both.
 */
package app.fragment.errors

import android.view.ViewGroup
import androidx.fragment.app.Fragment

internal class FragmentContainerException(
    fragment: Fragment,
    container: ViewGroup,
) : FragmentException(
    fragment = fragment,
    message = "Attempting to add fragment $fragment to container $container which is not a " +
        "FragmentContainerView"
)
