/*
 * Returns a Bundle writer that puts the game as a Parcelable under "extra.game".
 */
package game.activity

import android.os.Bundle
import com.altarel.life.apps.entity.game.Game

fun PutGameExtraWithFinish(game: Game): (Bundle) -> Unit =
    { it.putParcelable("extra.game", game) }
