/*
 * Builds a transparent-styled alert dialog from the close-account layout, with its cancel and yes
 * views held in a LinearLayoutBinder. The confirm and dismiss listeners read dialog and onConfirm,
 * so both should be set before a click.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.LinearLayoutBinder
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.werewolf.R

class CloseAccountDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: LinearLayoutBinder

    /**
     * Stays null until assigned, and createDialog does not assign it, so until then the listeners'
     * dismiss calls do nothing.
     */
    var dialog: AlertDialog? = null

    /**
     * Defaults to a no-op, so confirming without setting it only dismisses.
     */
    var onConfirm: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_close_account, null, false)
        // Lookups run at construction, so a layout without cancelTV or yesTV fails at once, with
        // the resource name in the message.
        val cancelView = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTV))
        val yesView = ViewBindings.findChildViewById(view, R.id.yesTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.yesTV))
        binding = LinearLayoutBinder(view as LinearLayout, cancelView, yesView, 0)
        val layout = binding.layout
        setView(layout)
    }

    fun createDialog(): AlertDialog = create()
}
