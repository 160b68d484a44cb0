/*
 * Builds a transparent-styled alert dialog from the complete-profile layout, whose single required
 * child is okTV. createDialog makes the dialog, but dismissal goes through the dialog field, so
 * the created instance has to be stored there.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.LayoutTextHolderBinder
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.werewolf.R

class CompleteProfileDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: LayoutTextHolderBinder

    var dialog: AlertDialog? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_complete_profile, null, false)
        val okView = ViewBindings.findChildViewById(view, R.id.okTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.okTV))
        binding = LayoutTextHolderBinder(view as LinearLayout, okView, 0)
        val layout = binding.layout
        setView(layout)
    }

    /**
     * Returns a fresh dialog on each call without assigning dialog.
     */
    fun createDialog(): AlertDialog = create()
}
