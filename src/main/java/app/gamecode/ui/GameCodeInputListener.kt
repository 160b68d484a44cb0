/*
 * Click handler that opens the keyboard of the given game code view, whichever view was clicked.
 */
package app.gamecode.ui

import android.view.View
import com.altarel.life.apps.view.ui.enterGameCodeView.EnterGameCodeView

class GameCodeInputListener
    (private val codeView: EnterGameCodeView) : (View) -> Unit {

    override fun invoke(view: View) {
        codeView.showKeyboard()
    }
}
