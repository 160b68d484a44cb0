/*
 * Writes the werewolf value into the navigation extras under the role-turn screen type key,
 * replacing any earlier value.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.enums.VelreLiaActionScreenType

object WerewolfTurnNavigation : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        extras.putSerializable(
            "extra.role.turn.action.screen.type",
            VelreLiaActionScreenType.WEREWOLF
        )
    }
}
