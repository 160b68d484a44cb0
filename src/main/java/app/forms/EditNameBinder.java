package app.forms;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding of dialog_edit_name: the root, the cancel and done buttons and the name field
 * (nameET, also read as nameInput) in its TextInputLayout.
 */
public final class EditNameBinder {
    public final LinearLayout root;
    public final TextView cancelTV;
    public final TextView doneTV;
    public final TextInputEditText nameET;
    public final TextInputEditText nameInput;
    public final TextInputLayout valueTIL;

    public EditNameBinder(LinearLayout root, TextView cancelTV, TextView doneTV,
            TextInputEditText nameET, TextInputLayout valueTIL) {
        this.root = root;
        this.cancelTV = cancelTV;
        this.doneTV = doneTV;
        this.nameET = nameET;
        this.nameInput = nameET;
        this.valueTIL = valueTIL;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
