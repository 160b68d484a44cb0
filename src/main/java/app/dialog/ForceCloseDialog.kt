/*
 * Inflates the dialog_force_close layout into a binding with two text views and uses its root as
 * the view of a transparent-styled AlertDialog builder. The binding is built while fields
 * initialize, before init calls setView, so a layout lacking either view fails when the builder is
 * constructed.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearRowBinding
import androidx.viewbinding.ViewBindings

class ForceCloseDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LinearRowBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_force_close, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.getPremiumTV
        val getPremiumTV = ViewBindings.findChildViewById(view, R.id.getPremiumTV) as TextView?
        if (getPremiumTV != null) {
            missingId = R.id.watchAdTV
            val watchAdTV = ViewBindings.findChildViewById(view, R.id.watchAdTV) as TextView?
            if (watchAdTV != null) {
                return@run LinearRowBinding(view as LinearLayout, getPremiumTV, watchAdTV, 0)
            }
        }
        // missingId names whichever lookup failed first: if getPremiumTV is found and watchAdTV is
        // not, it has already moved on to watchAdTV.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    var onPositiveAction: () -> Unit = { }
    var onNegativeAction: () -> Unit = {}
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    /**
     * Returns a new dialog on each call without storing it in dialog.
     */
    fun createDialog(): AlertDialog = create()
}
