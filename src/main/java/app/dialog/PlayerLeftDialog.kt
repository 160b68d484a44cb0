/*
 * Builds a transparent-styled alert dialog from the player-left layout, requiring doneTV and
 * subtitleTV children, which are held in a LinearRowAltBinder. createDialog does not fill the
 * dialog field, and the dismiss listener depends on that field.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.databinding.LinearRowAltBinder
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.werewolf.R

class PlayerLeftDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: LinearRowAltBinder

    var dialog: AlertDialog? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_player_left, null, false)
        // Both lookups run at construction and throw with the missing resource's name rather than
        // leave a partial binding.
        val doneView = ViewBindings.findChildViewById(view, R.id.doneTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.doneTV))
        val subtitleView = ViewBindings.findChildViewById(view, R.id.subtitleTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.subtitleTV))
        binding = LinearRowAltBinder(view as LinearLayout, doneView, subtitleView, 2)
        val layout = binding.layout
        setView(layout)
    }

    fun createDialog(): AlertDialog = create()
}
