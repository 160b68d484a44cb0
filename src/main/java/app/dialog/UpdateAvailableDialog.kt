/*
 * Builds an update prompt from dialog_update_available with cancel and update text views in a
 * public binding, plus separate callbacks for dismissing and for updating. The binding is made
 * during construction, before init sets its root as the view, and it throws naming cancelTV or
 * updateTV, whichever is found missing first. createDialog returns a fresh dialog on each call and
 * does not assign dialog, which the click classes dismiss through.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearLayoutHolder
import androidx.viewbinding.ViewBindings

class UpdateAvailableDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LinearLayoutHolder = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_update_available, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.cancelTV
        val cancelTV = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
        if (cancelTV != null) {
            missingId = R.id.updateTV
            val updateTV = ViewBindings.findChildViewById(view, R.id.updateTV) as TextView?
            if (updateTV != null) {
                return@run LinearLayoutHolder(view as LinearLayout, cancelTV, updateTV, 3)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    var onDismissAction: () -> Unit = { }
    var onUpdateAction: () -> Unit = {}
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    fun createDialog(): AlertDialog = create()
}
