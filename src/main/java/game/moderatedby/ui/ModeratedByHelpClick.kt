/*
 * Click listener that forwards any click to the view's onHelpClick callback, ignoring the clicked
 * View.
 */
package game.moderatedby.ui

import android.view.View
import com.altarel.life.apps.view.ui.moderatedByView.ModeratedByView

class ModeratedByHelpClick(private val view: ModeratedByView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.onHelpClick.invoke()
    }
}
