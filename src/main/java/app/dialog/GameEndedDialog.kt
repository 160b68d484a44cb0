/*
 * Shows a non-cancellable notice that a player left, built from the dialog_game_ended layout, with
 * a done button that runs onDone and then dismisses. show creates the AlertDialog once and caches
 * it in dialog, so later calls reuse the same window and only refresh its subtitle and click
 * handler.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.altarel.life.apps.werewolf.R
import app.databinding.LinearRowAltBinding
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.entity.player.Player
import androidx.viewbinding.ViewBindings

class GameEndedDialog(
    context: Context
) : AlertDialog.Builder(context, R.style.TransparentDialog) {
    val binding: LinearRowAltBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_game_ended, null, false)
        // Id reported when a required child view is missing
        var missingId = R.id.doneTV
        val doneTV = ViewBindings.findChildViewById(view, R.id.doneTV) as TextView?
        if (doneTV != null) {
            missingId = R.id.subtitleTV
            val subtitleTV = ViewBindings.findChildViewById(view, R.id.subtitleTV) as TextView?
            if (subtitleTV != null) {
                return@run LinearRowAltBinding(view as LinearLayout, doneTV, subtitleTV, 0)
            }
        }
        // The exception names the first view not found, because missingId advances to subtitleTV
        // only after doneTV is found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
    var onDone: () -> Unit = { }
    var dialog: AlertDialog? = null

    init {
        setView(binding.root)
    }

    /** Shows the dialog, which only closes through done, with the name of the player who left. */
    fun show(player: Player) {
        // AlertDialog.show returns Unit, never null, so the elvis branch runs only while dialog is
        // still null.
        dialog?.show() ?: create().also { dialog = it }.show()
        dialog?.setCancelable(false)
        binding.subtitleTV.text = context.getString(R.string.player_left_subtitle, player.playerName ?: "")
        binding.doneTV.setOnSingleClick(GameEndedDoneClick(this))
    }
}
