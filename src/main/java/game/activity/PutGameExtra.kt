/*
 * Returns a Bundle writer that stores the game as a Parcelable under "extra.game".
 */
package game.activity

import android.os.Bundle
import com.altarel.life.apps.entity.game.Game

fun PutGameExtra(game: Game): (Bundle) -> Unit =
    { it.putParcelable("extra.game", game) }
