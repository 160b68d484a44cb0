package databinding

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The views of view_enter_game_code.
 */
class EnterGameCodeBinding(
    val root: ConstraintLayout,
    val code0TV: TextView,
    val code1TV: TextView,
    val code2TV: TextView,
    val code3TV: TextView,
    val code4TV: TextView,
    val code5TV: TextView,
    val codeET: EditText,
    val cursor: View,
    val fakeIV: View,
)
