/*
 * Writes the witch screen type and the given witch turn data into the navigation extras; a null
 * turn is stored as null.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.entity.witch.WitchTurnWrapped
import com.altarel.life.apps.enums.VelreLiaActionScreenType

class WitchTurnNavigation(private val witchTurn: WitchTurnWrapped?) : (Bundle) -> Unit {
    override fun invoke(extras: Bundle) {
        extras.putSerializable(
            "extra.role.turn.action.screen.type",
            VelreLiaActionScreenType.WITCH
        )
        extras.putParcelable("extra.witch.turn", witchTurn)
    }
}
