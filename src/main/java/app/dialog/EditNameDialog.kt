/*
 * Builds a transparent-styled alert dialog for editing a name, with cancel and done views, a
 * TextInputEditText and its TextInputLayout. All four children are looked up once at construction
 * and held in an EditNameBinder. The confirm listener reads nameET from that binder and hands its
 * text to onNameConfirmed. Both listeners dismiss through the dialog field, which stays null until
 * it is assigned.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.forms.EditNameBinder
import androidx.viewbinding.ViewBindings
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.altarel.life.apps.werewolf.R

class EditNameDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: EditNameBinder

    var dialog: AlertDialog? = null

    /**
     * Defaults to a no-op, so confirming without setting it only dismisses the dialog.
     */
    var onNameConfirmed: (String) -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_name, null, false)
        val cancelView = ViewBindings.findChildViewById(view, R.id.cancelTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.cancelTV))
        val doneView = ViewBindings.findChildViewById(view, R.id.doneTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.doneTV))
        // Looked up as a TextInputEditText, the same type the confirm listener casts nameET to.
        val nameInput = ViewBindings.findChildViewById(view, R.id.nameET) as TextInputEditText?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.nameET))
        val valueLayout = ViewBindings.findChildViewById(view, R.id.valueTIL) as TextInputLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.valueTIL))
        val layout = view as LinearLayout
        binding = EditNameBinder(layout, cancelView, doneView, nameInput, valueLayout)
        setView(layout)
    }

    fun createDialog(): AlertDialog = create()
}
