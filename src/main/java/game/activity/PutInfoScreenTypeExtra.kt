/*
 * Returns a Bundle writer that stores the info screen type as a Serializable under
 * "extra.info.screen.type".
 */
package game.activity

import android.os.Bundle
import com.altarel.life.apps.enums.InfoScreenType

fun PutInfoScreenTypeExtra(infoScreenType: InfoScreenType): (Bundle) -> Unit =
    { it.putSerializable("extra.info.screen.type", infoScreenType) }
