/*
 * Builds a transparent-styled alert dialog from the contact-us layout and binds its okTV view into
 * a ContactUsBinder. buildDialog creates the AlertDialog, but the dismiss listener works only
 * through the dialog field, so that instance has to be stored there.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.viewbinding.ViewBindings
import app.views.ContactUsBinder
import com.altarel.life.apps.werewolf.R

class ContactUsDialog(context: Context) : AlertDialog.Builder(context, R.style.TransparentDialog) {

    lateinit var binding: ContactUsBinder

    var dialog: AlertDialog? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_contact_us, null, false)
        val okView = ViewBindings.findChildViewById(view, R.id.okTV) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.okTV))
        binding = ContactUsBinder(view as LinearLayout, okView)
        // The binder's root is cast back to LinearLayout before it is used as the dialog view.
        setView(binding.root as LinearLayout)
    }

    fun buildDialog(): AlertDialog = create()
}
