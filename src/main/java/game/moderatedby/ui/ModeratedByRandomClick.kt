/*
 * Click listener that reports ModeratedByType.RANDOM through the view's onModeratedByChanged
 * callback; the clicked View itself is not used.
 */
package game.moderatedby.ui

import android.view.View
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.view.ui.moderatedByView.ModeratedByView

class ModeratedByRandomClick(private val view: ModeratedByView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.onModeratedByChanged.invoke(ModeratedByType.RANDOM)
    }
}
