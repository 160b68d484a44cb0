/*
 * Shows the outcome of a day or night phase and reports it to the game engine. Each value in
 * DayNightResultViewModel drives one view. Flags toggle the bats image and the single and multiple
 * result groups, resource ids set the title and hint image, and pairs fill the result images and
 * formatted texts. Each resultType emission goes to GameEngine.onResultWatched, and timer
 * completion calls the view model's onTimerFinished.
 */
package com.altarel.life.apps.view.fragment.result

import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import app.databinding.DayNightResultBaseBinding
import app.ui.binding.BaseViewModelFragment
import app.ui.ext.observeWith
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import viewmodel.result.DayNightResultViewModel
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.start

class DayNightResultFragment : BaseViewModelFragment<DayNightResultBaseBinding>() {

    override val viewModel: DayNightResultViewModel by viewModels()

    override val layoutResId: Int = R.layout.fragment_day_night_result

    override fun onViewReady() {
        with(binding) {
            countDownTimer.setOnTimerCompletedAction {
                viewModel.onTimerFinished()
            }
        }
    }

    override fun setupViews() {
        with(binding) {
            with(viewModel) {

                isTargetHidden.observeWith(viewLifecycleOwner) {
                    batsIV.visibility = if (it) VISIBLE else GONE
                }

                titleResId.observeWith(viewLifecycleOwner) {
                    titleTV.setText(it)
                }

                hintResId.observeWith(viewLifecycleOwner) {
                    bottomIV.setImageResource(it)
                }

                timerEvent.observeWith(viewLifecycleOwner) {
                    countDownTimer.start(it)
                }

                resultType.observeWith(viewLifecycleOwner) {
                    // The engine is called once for each resultType emission while the view
                    // lifecycle is active, not only once per screen.
                    GameEngine.onResultWatched(it)
                }

                //region Show Single Result
                isPlayerFound.observeWith(viewLifecycleOwner) {
                    // This group and multiplyResultGroup are toggled by separate flags, so both or
                    // neither can be visible.
                    singleResultGroup.visibility = if (it) VISIBLE else GONE
                }

                identityPlayerResult.observeWith(viewLifecycleOwner) {
                    // The pair's first and second values are passed to showResult unchanged.
                    singleResultImage.showResult(it.first, it.second)
                }

                identityPlayerName.observeWith(viewLifecycleOwner) {
                    // The pair's second value is used as a format string resource and its first
                    // value as the format argument, so the player name is placed into that string.
                    killedHintText.text = getString(it.second, it.first)
                }

                identityPlayerNameHint.observeWith(viewLifecycleOwner) {
                    savedHintText.text = getString(it.second, it.first)
                }
                //endregion

                //region Show Multiply Result
                isIdentityHidden.observeWith(viewLifecycleOwner) {
                    multiplyResultGroup.visibility = if (it) VISIBLE else GONE
                }

                targetPlayerResult.observeWith(viewLifecycleOwner) {
                    multiplyLeftResultImage.showResult(it.first, it.second)
                }

                targetNameResult.observeWith(viewLifecycleOwner) {
                    multiplyLeftKilledText.text = getString(it.second, it.first)
                }

                targetPlayerHint.observeWith(viewLifecycleOwner) {
                    // This right-hand image gets its pair from targetPlayerHint, while the
                    // left-hand image uses targetPlayerResult.
                    multiplyRightResultImage.showResult(it.first, it.second)
                }

                targetNameHint.observeWith(viewLifecycleOwner) {
                    multiplyRightKilledText.text = getString(it.second, it.first)
                }
                //endregion
            }
        }
    }

    /**
     * Insets are ignored here, so no header margin or list spacing is adjusted.
     */
    override fun onRangeChanged(top: Int, bottom: Int) {}
}
