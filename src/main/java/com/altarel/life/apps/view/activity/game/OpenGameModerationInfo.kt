/*
 * Extra writer that stores GAME_MODERATION under the info screen type key of a Bundle.
 */
package com.altarel.life.apps.view.activity.game

import android.os.Bundle
import com.altarel.life.apps.enums.InfoScreenType

object OpenGameModerationInfo : (Bundle) -> Unit {

    override fun invoke(bundle: Bundle) {
        with(bundle) { putSerializable("extra.info.screen.type", InfoScreenType.GAME_MODERATION) }
    }
}
