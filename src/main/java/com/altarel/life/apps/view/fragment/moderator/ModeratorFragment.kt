/*
 * Renders the moderator's screen for a werewolf-style game by observing streams on a
 * fragment-scoped ModeratorViewModel and writing each value into the bound views. User input flows
 * the other way: the header's left icon calls proceed on the base class's shared view model, and
 * timer completion calls onTimerFinished on this fragment's view model. The adapter's stages list
 * is shared state. gameStage lookups can only find an entry after gameStages has filled it.
 * Several observers write to hintTitleTV, so the latest emission decides the horn text.
 */
package com.altarel.life.apps.view.fragment.moderator

import app.adapters.GameStageAdapter
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.werewolf.R
import app.databinding.WerewolfResultsBinding
import ui.decor.EdgeSpacingItemDecoration
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setupLinearLayout
import utils.replaceWith
import app.viewmodel.game.ModeratorViewModel
import app.viewmodel.game.proceed
import app.ui.ext.setOnLeftIconClick
import app.ui.ext.setOnTimerCompletedAction

class ModeratorFragment : BaseViewModelFragment<WerewolfResultsBinding>() {

    companion object {

        /**
         * Used as the transition duration, so the timer-finished reset jumps back with no
         * animation.
         */
        private const val ZERO = 0

        /**
         * With alive true the sleep string is chosen, otherwise the wake-up string. The role's
         * title is resolved to text before it fills the format.
         */
        private fun ModeratorFragment.setHornText(roleType: RoleType, alive: Boolean) =
            when (alive) {
                true  -> getString(R.string.moderator_horn_character_sleep, getString(roleType.roleTitle))
                false -> getString(R.string.moderator_horn_character_wake_up, getString(roleType.roleTitle))
            }.let { binding.hintTitleTV.setText(it) }

        /**
         * Uses the same true-means-sleep choice as setHornText, with the turn number filling the
         * format.
         */
        private fun ModeratorFragment.setBadGuyHornText(turnNumber: Int, alive: Boolean) =
            when (alive) {
                true  -> R.string.moderator_horn_bad_guy_sleep
                false -> R.string.moderator_horn_bad_guy_wake_up
            }.let { binding.hintTitleTV.setText(getString(it, turnNumber)) }
    }

    /**
     * The owner producer returns this fragment, so the view model lives as long as this fragment
     * rather than its activity.
     */
    private val viewModelLazy = viewModels<ModeratorViewModel>({ this })

    private val stageAdapter = GameStageAdapter()

    override val layoutResId = R.layout.fragment_moderator
    override val viewModel get() = viewModelLazy.value

    override fun preSetupViews() = binding.stagesRV.setupLinearLayout(
        adapter = stageAdapter,
        decoration = EdgeSpacingItemDecoration(-4, 24, 24)
    )

    override fun onRangeChanged(top: Int, bottom: Int) {
        binding.header.setMargins(top = top)
        binding.actionBtn.setMargins(bottom = bottom)
    }

    /**
     * The fragment decides nothing here. Both the header click and the timer completion are
     * forwarded to view models.
     */
    override fun onViewReady() = binding.header.setOnLeftIconClick {
        sharedViewModel.proceed()
    }.also {
        binding.countDownTimer.setOnTimerCompletedAction {
            viewModel.onTimerFinished()
        }
    }

    override fun setupViews() = with(viewModel) {

        countDownSeconds.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.startTimer(it)
        }

        timerFinishedEvent.observeWith(viewLifecycleOwner) {
            // Reset the countdown animation instantly to its start state
            binding.countDownTimer.run {
                // The root is cast to MotionLayout. A layout whose root is not one would throw a
                // ClassCastException at this cast.
                val motionLayout = binding.root as MotionLayout
                // The listener is detached before the jump, so the zero-length transition runs
                // without it attached.
                removeTransitionListener()
                with(motionLayout) {
                    setTransitionDuration(ZERO)
                    transitionToStart()
                }
            }
        }

        backgroundColor.observeWith(viewLifecycleOwner) {
            binding.header.setContentTint(it)
        }

        headerImage.observeWith(viewLifecycleOwner) {
            binding.headerBackgroundIV.setImageResource(it)
        }

        hornText.observeWith(viewLifecycleOwner) {
            binding.hintTitleTV.setText(it)
        }

        hornSubtext.observeWith(viewLifecycleOwner) {
            binding.hintSubtitleTV.setText(it)
        }

        gameStages.observeWith(viewLifecycleOwner) {
            // The list is replaced first and a full refresh follows, because the adapter reads
            // stages when it rebinds.
            stageAdapter.stages.replaceWith(it)
            stageAdapter.notifyDataSetChanged()
        }

        gameStage.observeWith(viewLifecycleOwner) {
            // Stages are matched by titleResId, not by identity. For example, a match at index 2
            // refreshes only row 2, while no match gives -1, which becomes null and refreshes
            // nothing.
            val position = stageAdapter.stages
                .indexOfFirst { stage -> stage.titleResId == it.titleResId }
                .takeUnless { index -> index == -1 }
            position?.let { index -> stageAdapter.notifyItemRangeChanged(index, 1) }
        }

        continueEnabled.observeWith(viewLifecycleOwner) {
            // This flag controls whether the button is visible at all. actionUnlocked below only
            // enables or disables it.
            binding.actionBtn.isVisible = it
        }

        actionUnlocked.observeWith(viewLifecycleOwner) {
            binding.actionBtn.setEnable(it)
        }

        awakeRole.observeWith(viewLifecycleOwner) {
            // Passing false selects the wake-up text for the awakening role.
            setHornText(it, false)
        }

        badGuysWakeTurn.observeWith(viewLifecycleOwner) {
            setBadGuyHornText(it, false)
        }

        badGuysWakeUpEvent.observeWith(viewLifecycleOwner) {
            binding.hintTitleTV.setText(R.string.moderator_horn_bad_guys_wake_up)
        }

        sleepingRole.observeWith(viewLifecycleOwner) {
            // Passing true selects the sleep text.
            setHornText(it, true)
        }

        badGuysSleepEvent.observeWith(viewLifecycleOwner) {
            binding.hintTitleTV.setText(R.string.moderator_horn_bad_guys_sleep)
        }

        badGuysSleepTurn.observeWith(viewLifecycleOwner) {
            setBadGuyHornText(it, true)
        }

        dayNightResult.observeWith(viewLifecycleOwner) {
            // Each result stream shows the shared results panel, and nightEvent hides it again.
            binding.resultsLayout.run {
                isVisible = true
                binding.resultsMessageTV.setup(it)
            }
        }

        nobodyKilled.observeWith(viewLifecycleOwner) {
            binding.resultsLayout.run {
                isVisible = true
                binding.resultsMessageTV.setup(it)
            }
        }

        tiedVotes.observeWith(viewLifecycleOwner) {
            // The pair holds the two tied players' names. They fill the format string in that
            // order.
            val devils = it.first
            val turn = it.second

            binding.resultsLayout.run {
                isVisible = true
                binding.resultsMessageTV.text =
                    binding.resultsMessageTV.resources.getString(R.string.moderator_tied_result, devils, turn)
            }
        }

        resultTitle.observeWith(viewLifecycleOwner) {
            binding.resultsTitleTV.setText(it)
        }

        nightEvent.observeWith(viewLifecycleOwner) {
            binding.resultsLayout.isVisible = false
        }

        actionLabel.observeWith(viewLifecycleOwner) {
            binding.actionBtn.setTitleResId(it)
        }

        psychoVictim.observeWith(viewLifecycleOwner) {
            binding.resultsLayout.run {
                isVisible = true
                binding.resultsMessageTV.setupPsychoResult(it)
                // A null player name becomes an empty string, so the message is still formatted.
                binding.hintTitleTV.setText(getString(R.string.moderator_horn_psycho_killed, it.playerName.orEmpty()))
            }
        }

        winner.observeWith(viewLifecycleOwner) {
            // The winner message uses its own view, so nightEvent's hiding of the results panel
            // does not clear it.
            binding.winnerMessageTV.run {
                isVisible = true
                setup(it)
            }
        }
    }
}
