/*
 * Click listener that passes ModeratedByType.YOU to the view's onModeratedByChanged callback,
 * ignoring the clicked View.
 */
package game.moderatedby.ui

import android.view.View
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.view.ui.moderatedByView.ModeratedByView

class ModeratedByYouClick(private val view: ModeratedByView) : (View) -> Unit {
    override fun invoke(it: View) {
        view.onModeratedByChanged.invoke(ModeratedByType.YOU)
    }
}
