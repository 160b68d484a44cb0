/*
 * Lets the user type a game code, looks the game up, and opens its details screen. Views push user
 * actions into EnterGameCodeViewModel. The activity reacts only through observed view-model values
 * and events: status drives the code view's state, codeText fills it, and a fetched game starts
 * GameDetailsActivity and closes this screen. Closing from the header icon or from back goes
 * through closeEvent, so the keyboard is hidden before finish.
 */
package com.altarel.life.apps.view.activity.game

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import base.BaseActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.BaseEnterGameCodeBinding
import app.ui.ext.hideKeyboard
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityWithExtrasAndFinish
import game.activity.PutGameExtra
import kotlinx.coroutines.launch
import app.report.GameReportUploader
import app.gamecode.ui.EntryState
import app.viewmodel.game.EnterGameCodeViewModel
import app.viewmodel.game.fetchGame
import com.altarel.life.apps.view.ui.enterGameCodeView.setOnCodeEntered
import com.altarel.life.apps.view.ui.enterGameCodeView.setOnCodeTyping
import app.ui.ext.setOnLeftIconClick

class EnterGameCodeActivity : BaseActivity<BaseEnterGameCodeBinding>() {
    override val layoutId = R.layout.activity_enter_game_code

    /**
     * Insets reported by the transparent system bars are forwarded to the view model.
     */
    override fun setupGameListener() {
        setTransparentSystemBars { top, bottom ->
            viewModel.updateInsets(top, bottom)
        }
    }

    override fun setupListeners() {
        binding.topHeader.setOnLeftIconClick {
            viewModel.closeEvent.notifyUnit()
        }

        // On submit, the keyboard is hidden and any earlier error is cleared before the lookup
        // starts. The fetch runs in the view model's scope rather than the activity's.
        binding.enterGameCodeView.setOnCodeEntered { text ->
            viewModel.hideKeyboardEvent.notifyUnit()
            viewModel.clearError()

            // fetch game
            viewModel.viewModelScope.launch {
                viewModel.fetchGame(text)
            }
        }

        // Any typing puts status back to TYPING and sets loading to false, which hides
        // invalidGameCodeText through the observer below.
        binding.enterGameCodeView.setOnCodeTyping {
            viewModel.status.value = EntryState.TYPING
            viewModel.loading.value = false
        }
    }

    override fun observeViewModel() {
        viewModel.showKeyboardEvent.observeWith(this) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
        }

        viewModel.hideKeyboardEvent.observeWith(this) {
            hideKeyboard()
        }

        viewModel.codeText.observeWith(this) { code ->
            binding.enterGameCodeView.setGameCode(code)
        }

        viewModel.closeEvent.observeWith(this) {
            viewModel.hideKeyboardEvent.notifyUnit()
            finish()
        }

        viewModel.status.observeWith(this) {
            binding.enterGameCodeView.setState(it)
        }

        viewModel.game.observeWith(this) { game ->
            startActivityWithExtrasAndFinish(
                GameDetailsActivity(),
                PutGameExtra(game)
            )
        }

        // The loading flag sets whether invalidGameCodeText is shown.
        viewModel.loading.observeWith(this) { visible ->
            binding.invalidGameCodeText.visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    override fun setHeaderTitle(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
    }

    override val viewModel: EnterGameCodeViewModel by viewModels()

    /**
     * Back press uses the same closeEvent path as the header icon, then stops report logging.
     */
    override fun onBackPressed() {
        viewModel.closeEvent.notifyUnit()
        GameReportUploader.stopLogging()
    }
}
