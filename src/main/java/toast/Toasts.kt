package toast

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Shows the message [messageResId] in a short toast on [context]. */
fun Context.showToast(context: Context, @StringRes messageResId: Int) {
    Toast.makeText(context, messageResId, Toast.LENGTH_SHORT).show()
}
