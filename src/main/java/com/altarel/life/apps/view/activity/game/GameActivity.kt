/*
 * Runs the game screen by turning each GameViewModel event into navigation on the R.id.container
 * nav host, a dialog update, sound or music control, or a game report upload. initControllers
 * builds four dialog helpers, and setupClickListeners and the observers reach them only through
 * safe calls, so anything that fires before they exist or after onDestroy clears them does
 * nothing. onResume keeps the screen on and subscribes to the presence channel, loading the game
 * first when the engine is not ready. onStop clears the screen flag and unsubscribes.
 */
package com.altarel.life.apps.view.activity.game

import android.view.WindowManager
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.navigation.findNavController
import com.altarel.life.apps.RealLifeApps
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.werewolf.R
import app.dialog.GameEndedDialog
import app.dialog.GamePausedDialog
import app.dialog.LeaveConfirmationDialog
import app.dialog.PlayerLeftDialog
import app.databinding.BaseFragmentBinding as ActivityGameBinding
import app.pusher2.PusherManager
import app.report.GameReportUploader
import app.ui.ext.observeWith
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setOnSingleClick
import app.ui.ext.startActivityAndFinishAffinity
import app.viewmodel.BaseAdsViewModel
import app.viewmodel.game.GameViewModel
import app.viewmodel.game.GameViewModelRunnable
import navigation.destinationName
import logging.Logger
import app.ui.chip.addChip
import app.ui.chip.removeChipByTitle
import base.BaseActivity as BaseBindingActivity

class GameActivity : BaseBindingActivity<ActivityGameBinding>() {

    override val viewModel: GameViewModel by viewModels()

    private var confirmDialog: LeaveConfirmationDialog? = null
    private var playerLeftDialog: PlayerLeftDialog? = null
    /**
     * Holds the paused-game dialog, which shows connection chips for players in its playersCG
     * group.
     */
    private var gameFragment: GamePausedDialog? = null
    private var roleDialog: GameEndedDialog? = null

    override val layoutId = R.layout.activity_game

    /**
     * Returns the same GameViewModel instance, so the base class and this activity share one view
     * model's state.
     */
    override val sharedViewModel: BaseAdsViewModel
        get() = viewModel

    override fun initControllers() {
        super.initControllers()
        confirmDialog = LeaveConfirmationDialog(this)
        playerLeftDialog = PlayerLeftDialog(this)
        roleDialog = GameEndedDialog(this)
        gameFragment = GamePausedDialog(supportFragmentManager, R.id.rootLayout)
    }

    override fun setupEngineListener() {
        // Passes the width and height reported by the system-bar setup to the view model.
        setTransparentSystemBars { width, height ->
            viewModel.updateSize(width, height)
        }
    }

    override fun setupClickListeners() {
        // Runs only from the yes button wired in the continueGameEvent observer, after that dialog
        // is dismissed.
        confirmDialog?.onYes = {
            viewModel.quitFromGame()
        }

        gameFragment?.onLeftIconClick = {
            viewModel.handleGameExit()
        }

        roleDialog?.onDone = {
            startActivityAndFinishAffinity(HomeActivity())
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()

        viewModel.soundEvent.observeWith(this) {
            RealLifeApps.playSound(applicationContext, it, false)
        }

        viewModel.versionLabel.observeWith(this) {
            binding.versionTV.text = it
        }

        viewModel.goHomeEvent.observeWith(this) {
            startActivityAndFinishAffinity(HomeActivity())
        }

        // Both the quit and recreate events pop one level off the nav back stack.
        viewModel.playerQuitEvent.observeWith(this) {
            findNavController(R.id.container).navigateUp()
        }

        viewModel.recreateEvent.observeWith(this) {
            findNavController(R.id.container).navigateUp()
        }

        // The event pair carries the destination id first and the navigation arguments second.
        viewModel.navigationEvent.observeWith(this) {
            val controller = findNavController(R.id.container)
            log("Navigate by destination id from ${controller.currentDestination?.label} " +
                    "to ${controller.destinationName(it.first)}.")
            controller.navigate(it.first, it.second)
        }

        // Removes the player's chip only while the paused dialog is on screen. A player with a
        // null name maps to the chip titled "".
        viewModel.playerConnectedEvent.observeWith(this) { player ->
            gameFragment?.apply {
                if (this.isDialogShowing()) {
                    this.binding.playersCG.removeChipByTitle(player.playerName ?: "")
                }
            }
        }

        viewModel.playersConnectedState.observeWith(this) {
            if (it) RealLifeApps.resumeMusic()
            else RealLifeApps.pauseMusic()
        }

        // If the dialog is already open, a chip is added for the player who dropped. Otherwise the
        // dialog opens listing just that one player, so the second disconnect adds a chip beside
        // the first.
        viewModel.playerDisconnectedEvent.observeWith(this) { player ->
            gameFragment?.apply {
                if (this.isDialogShowing()) {
                    this.binding.playersCG.addChip(
                        R.layout.view_player_chip, player.playerName ?: ""
                    )
                } else {
                    this.showDialog(listOf(player))
                }
            }
        }

        viewModel.gameResultEvent.observeWith(this) {
            val actionId = it.target
            val data = it.data
            val controller = findNavController(R.id.container)

            // Looks the action up only on the current destination. If the action is not declared
            // there, no navigation happens and the else branch just logs the reason.
            val action = controller.currentDestination?.getAction(actionId)

            if (action != null) {
                log("Navigate by action from ${controller.currentDestination?.label} " +
                        "to ${controller.destinationName(action.destinationId)}.")

                controller.navigate(actionId, data, null)
            } else {
                val currentLabel = controller.currentDestination?.label.toString()
                val graphController = findNavController(R.id.container)
                // Find the graph node that declares the action to name its target in the log
                val destinationId = graphController.graph
                    .firstOrNull { node -> node.getAction(actionId) != null }
                    ?.getAction(actionId)?.destinationId

                if (destinationId == null) {
                    log("Cannot find destination " +
                            "with action = $actionId; data = $data.")
                } else {
                    log("Cannot navigate from $currentLabel " +
                            "to ${graphController.destinationName(destinationId)} with data = $data.")
                }
            }
        }

        viewModel.playerQuitAlertEvent.observeWith(this) { player ->
            playerLeftDialog?.apply {
                // Reuses the cached dialog when there is one. The create branch runs only when
                // dialog is null, because show() returns Unit. The created dialog is cached for
                // the next alert.
                dialog?.show() ?: createDialog().also { dialog = it }.show()
                binding.subtitleTV.text =
                    context.getString(R.string.player_left_subtitle, player.playerName ?: "")
                // The listener is assigned again on every alert, so repeated alerts never stack
                // handlers.
                binding.doneTV.setOnSingleClick {
                    dialog?.dismiss()
                }
            }
        }

        viewModel.playersGroupEvent.observeWith(this) { li ->
            gameFragment?.updatePlayers(li)
        }

        viewModel.gameEndedPlayerEvent.observeWith(this) {
            roleDialog?.show(it)
        }

        viewModel.gameCompletedEvent.observeWith(this) {
            gameFragment?.apply {
                // Looks up the fragment by the "GamePausedDialog" tag. Its chips are cleared and
                // it is removed only when that fragment exists and is showing. commit() schedules
                // the removal and does not run it at once.
                val dialog = this.dialogFragmentManager.findFragmentByTag("GamePausedDialog")

                if (dialog != null && this.isDialogShowing()) {
                    this.binding.playersCG.removeAllViews()
                    this.dialogFragmentManager.beginTransaction().remove(dialog).commit()
                }
            }
        }

        viewModel.adsEnabledState.observeWith(this) {
            binding.versionTV.isVisible = it
        }

        viewModel.continueGameEvent.observeWith(this) {
            confirmDialog?.apply {
                // Uses the same create-or-reuse pattern as the player-left dialog. Yes dismisses
                // first and then runs the onYes callback, which quits the game.
                dialog?.show() ?: createDialog().also { dialog = it }.show()
                binding.noTV.setOnSingleClick {
                    dialog?.dismiss()
                }
                binding.yesTV.setOnSingleClick {
                    dialog?.dismiss()
                    onYes?.invoke()
                }
            }
        }

        // A user quit stops logging and uploads an incomplete report, while gameEndSoundEvent
        // uploads a completed one.
        viewModel.userQuitEvent.observeWith(this) {
            GameReportUploader.stopLogging()
            GameReportUploader.sendIncompleteReport(this)
        }

        viewModel.gameEndSoundEvent.observeWith(this) {
            GameReportUploader.stopLogging()
            GameReportUploader.sendCompletedReport(this)
        }
    }

    /**
     * Stores the top and bottom offsets on the paused dialog as header and chip margins.
     */
    override fun setPreviewSize(top: Int, bottom: Int) {
        gameFragment?.headerMarginTop = top
        gameFragment?.chipsMarginBottom = bottom
    }

    /**
     * Prefixes every message with the current game code so log lines can be grouped by game.
     */
    fun log(s: String) {
        Logger.logDebug("GameActivity", "${GameEngine.gameCode} | $s")
    }

    override fun onDestroy() {
        super.onDestroy()

        confirmDialog = null
        playerLeftDialog = null
        gameFragment = null
        roleDialog = null
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        val channel = PusherManager.presenceChannel

        // Subscribes only when there is no channel or it is not subscribed, so each resume does
        // not add a second subscription. Because onStop unsubscribes, coming back to the screen
        // takes this path again.
        if (channel == null || !channel.isSubscribed) {

            if (!GameEngine.isGameReady) {
                viewModel.loadGame()
            }

            // Presence callbacks reach the view model through the GameViewModelRunnable wrapper.
            PusherManager.subscribePresence(GameEngine.gameId, GameViewModelRunnable(viewModel))
        }
    }

    override fun onStop() {
        super.onStop()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        PusherManager.unsubscribeChannel()
    }

    /**
     * The empty override swallows the back press, so the screen can only be left through the
     * dialogs and the events above.
     */
    override fun onBackPressed() {
    }

}
