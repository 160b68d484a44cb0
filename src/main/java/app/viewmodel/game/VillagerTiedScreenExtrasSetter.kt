/*
 * Fills a Bundle for the VILLAGER_TIED action screen and adds the two player ids under the first
 * and second keys. The ids are fixed when the setter is constructed, so one instance always writes
 * the same pair.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.enums.VelreLiaActionScreenType

class VillagerTiedScreenExtrasSetter(private val firstPlayerId: String, private val secondPlayerId: String) : Function1<Bundle, Unit> {
    override fun invoke(bundle: Bundle) {
        bundle.putSerializable(
            "extra.role.turn.action.screen.type",
            VelreLiaActionScreenType.VILLAGER_TIED
        )
        bundle.putString("extra.player.id.first", firstPlayerId)
        bundle.putString("extra.player.id.second", secondPlayerId)
    }
}
