/*
 * Shows each observed string resource id as a short toast, resolved against the fragment's
 * activity.
 */
package app.ui.binding

import android.widget.Toast
import androidx.databinding.ViewDataBinding

class ToastResIdAction(private val fragment: BaseBindingFragment<ViewDataBinding>) :
    Function1<Int, Unit> {
    override fun invoke(messageId: Int) {
        Toast.makeText(fragment.requireActivity(), messageId, Toast.LENGTH_SHORT).show()
    }
}
