/*
 * Builds the navigation request to the congratulations screen, with the winner packed into the
 * arguments and empty navigation options.
 */
package app.game.night

import androidx.core.os.bundleOf
import androidx.navigation.navOptions
import com.altarel.life.apps.entity.navigation.NavDetails
import com.altarel.life.apps.enums.GameWinnerType
import com.altarel.life.apps.werewolf.R

object CongratulationsNavigation {
fun congratulationsDetails(winner: GameWinnerType): NavDetails {
    // The destination must read the winner back under this same key. The enum goes into the bundle
    // as a Serializable.
    val args = bundleOf(
        "extra.game.winner.type" to winner
    )

    val navOptions = navOptions { }

    return NavDetails(
        target = R.id.congratulationsFragment,
        data = args,
        options = navOptions,
    )
}
}
