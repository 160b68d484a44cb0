package app.viewmodel.game

import androidx.lifecycle.viewModelScope
import app.viewmodel.DelayedCountDown
import kotlinx.coroutines.launch

internal fun EnterGameCodeViewModel.setupUI() {
    // Without a code from the saved state, start the delayed count-down
    if (gameCode == null) {
        // Launched in viewModelScope, so clearing the view model cancels the count-down.
        viewModelScope.launch(block = DelayedCountDown(100L, this, null))
    }
}
