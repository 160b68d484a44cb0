/*
 * After a three-second pause, resets the selected player's row to a white background with
 * main-black text, both in the view model field and in the LiveData that observers read.
 */
package app.velrelia.flow

import com.altarel.life.apps.werewolf.R
import app.velrelia.flow.VelreLiaActionViewModel
import kotlinx.coroutines.delay
import com.altarel.life.apps.entity.player.PlayerWrapped

suspend fun VelreLiaActionViewModel.investigate() {
    delay(3000)
    // The field and the LiveData each get their own copy with the same colours.
    selectedPlayer = selectedPlayer?.copy(
        backgroundColor = R.color.white,
        textColor = R.color.main_black
    )
    selectedPlayer?.let {
        selectedPlayerLiveData.value = it.copy(
            backgroundColor = R.color.white,
            textColor = R.color.main_black
        )
    }
}

// The row colours under the argument names used above.
private fun PlayerWrapped.copy(backgroundColor: Int, textColor: Int) =
    copy(backgroundTintResId = backgroundColor, textColorResId = textColor)
