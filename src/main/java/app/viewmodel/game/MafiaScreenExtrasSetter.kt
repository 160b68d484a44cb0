/*
 * Writes MAFIA as the action screen type into a Bundle; as a Function1 it can be passed wherever a
 * (Bundle) -> Unit is expected.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.enums.VelreLiaActionScreenType

object MafiaScreenExtrasSetter : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable(
            "extra.role.turn.action.screen.type",
            VelreLiaActionScreenType.MAFIA
        )
    }
}
