/*
 * Shows each observed text message as a short toast; requireActivity throws if the fragment is
 * detached.
 */
package app.ui.binding

import android.widget.Toast
import androidx.databinding.ViewDataBinding

class ToastMessageAction(private val fragment: BaseBindingFragment<ViewDataBinding>) :
    Function1<String, Unit> {
    override fun invoke(message: String) {
        Toast.makeText(fragment.requireActivity(), message, Toast.LENGTH_SHORT).show()
    }
}
