package app.velrelia.flow

import com.altarel.life.apps.werewolf.R
import app.velrelia.flow.VelreLiaActionViewModel
import kotlinx.coroutines.delay

suspend fun VelreLiaActionViewModel.investigate() {
    // Keeps the highlight for 3000 ms before resetting it to white on black.
    delay(3000)
    selectedPlayer = selectedPlayer?.copy(
        backgroundTintResId = R.color.white,
        textColorResId = R.color.main_black
    )
    // Resets both the field and the observed value; does nothing without a selection.
    selectedPlayer?.let {
        selectedPlayerLiveData.value = it.copy(
            backgroundTintResId = R.color.white,
            textColorResId = R.color.main_black
        )
    }
}
