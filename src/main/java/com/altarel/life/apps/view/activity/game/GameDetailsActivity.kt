/*
 * Shows a game's details before play, turning GameDetailsViewModel's observable values into view
 * updates and its one-off events into navigation, dialogs and a local broadcast. Both the header's
 * left icon and the back button call leaveGame, whose leaveGameEvent opens the
 * NotEnoughCoinsDialog; confirming it fires closeEvent, which opens BuyCoinsActivity and finishes
 * this screen. Errors open the GameErrorDialog, and dismissing it returns to HomeActivity and
 * clears the task's activities. The two dialogs are created in initFields and released in
 * onDestroy, and every use goes through a safe call.
 */
package com.altarel.life.apps.view.activity.game

import android.content.Intent
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import app.broadcast.BroadcastAction
import app.broadcast.CoinsChangedEvent
import com.bumptech.glide.Glide
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.view.activity.info.InfoActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.GameDetailBaseBinding
import app.dialog.GameErrorDialog
import app.dialog.NotEnoughCoinsDialog
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setPaddings
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityAndFinish
import app.ui.ext.startActivityAndFinishAffinity
import app.ui.ext.startActivityWithExtras
import app.ui.ext.startActivityWithExtrasAndFinish
import game.activity.PutGameExtraWithFinish
import app.util.AppUtils
import app.viewmodel.game.GameDetailsViewModel

class GameDetailsActivity : BaseActivity<GameDetailBaseBinding>() {

    override val viewModel: GameDetailsViewModel by viewModels()

    /**
     * Nullable so onDestroy can drop the reference; any callback arriving after that is skipped by
     * the safe calls.
     */
    private var bannerHelper: NotEnoughCoinsDialog? = null

    private var interstitialHelper: GameErrorDialog? = null

    override val layoutId = R.layout.activity_game_details

    override fun initFields() {
        super.initFields()

        bannerHelper = NotEnoughCoinsDialog(this)
        interstitialHelper = GameErrorDialog(this)
    }

    override fun setupListeners() {
        // Pass the system bar insets on to the view model
        setTransparentSystemBars {
            top, bottom -> viewModel.updateInsets(top, bottom)
        }
    }

    /**
     * Both dialog callbacks are attached only if initFields has already created the dialogs;
     * otherwise the safe calls skip them without error.
     */
    override fun bindClickHandlers() {
        binding.topHeader.onLeftIconClick = {
            viewModel.leaveGame()
        }

        bannerHelper?.onConfirm = {
            viewModel.closeEvent.notifyUnit()
        }

        interstitialHelper?.onDone = {
            startActivityAndFinishAffinity<HomeActivity>()
        }
    }

    override fun observeData() = with(viewModel) {
        subtitle.observeWith(this@GameDetailsActivity) {
            binding.moderatedByText.setText(it)
        }

        navigateHomeEvent.observeWith(this@GameDetailsActivity) {
            startActivityAndFinishAffinity<HomeActivity>()
        }

        playerCount.observeWith(this@GameDetailsActivity) {
            binding.startGameBtn.setCountOfCoins(it)
        }

        messageText.observeWith(this@GameDetailsActivity) {
            // The string from messageText is used as the image address for hostIV, drawn with
            // corner radius 5 and the rounded violet drawable as placeholder.
            Glide.with(this@GameDetailsActivity).loadRoundedImage(
                it,
                binding.hostIV,
                5,
                R.drawable.bg_rectangle_rounded_5_main_violet_op_5,
            )
        }

        messageResId.observeWith(this@GameDetailsActivity) {
            // toString makes setText take the String overload, so a number such as 6 is shown as
            // "6" rather than looked up as a resource id.
            binding.numberOfPlayersText.setText(it.toString())
        }

        gameJoinedEvent.observeWith(
            owner = this@GameDetailsActivity,
        ) {
            // The value from the join event is wrapped in PutGameExtraWithFinish and passed to
            // GameActivity, and this screen finishes.
            startActivityWithExtrasAndFinish<GameActivity>(
                PutGameExtraWithFinish(it),
            )
        }

        errorResIdEvent.observeWith(this@GameDetailsActivity) {
            interstitialHelper?.show(it, false)
        }

        closeEvent.observeWith(this@GameDetailsActivity) {
            startActivityAndFinish<BuyCoinsActivity>()
        }

        characters.observeWith(this@GameDetailsActivity) {
            binding.specialCharactersView.setSpecialCharacters(
                it
            )
        }

        isLoading.observeWith(this@GameDetailsActivity) {
            binding.moderatedByGroup.isVisible = it
        }

        isVoting.observeWith(this@GameDetailsActivity) {
            binding.startGameBtn.setCoinsInfoVisibility(it)
        }

        startGameEvent.observeWith(this@GameDetailsActivity) {
            startActivityWithExtras<InfoActivity>(
                OpenGameModerationInfo,
            )
        }

        leaveGameEvent.observeWith(this@GameDetailsActivity) {
            bannerHelper?.showDialog()
        }

        isHost.observeWith(this@GameDetailsActivity) {
            binding.specialCharactersGroup.isVisible = it
        }

        refreshEvent.observeWith(this@GameDetailsActivity) {
            startActivityWithExtras<InfoActivity>(
                OpenSpecialCharactersInfo,
            )
        }

        isStarted.observeWith(this@GameDetailsActivity) {
            binding.specialCharactersView.isVisible = it
        }

        // The event's value is ignored; each emission sends one broadcast holding a fresh
        // CoinsChangedEvent.
        alertEvent.observeWith(this@GameDetailsActivity) {
            // Tell other screens that the total count of coins has changed
            val action = BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED
            val event = CoinsChangedEvent()
            val intent = Intent(action.key)
            // The same key serves as the intent action and the extra name, so a receiver must
            // register for that action and read the extra with that key.
            intent.putExtra(action.key, event)
            LocalBroadcastManager.getInstance(this@GameDetailsActivity).sendBroadcast(intent)
        }

        isRoleChoiceAllowed.observeWith(this@GameDetailsActivity) {
            binding.specialCharactersNotSelectedTV.isVisible = it
        }
    }

    /**
     * Keeps the header below the top system bar and the start button and content above the bottom
     * one.
     */
    override fun applyInsets(topInset: Int, bottomInset: Int) {
        binding.topHeader.setMargins(
            top = topInset,
        )
        binding.startGameBtn.setMargins(
            bottom = bottomInset,
        )
        binding.contentCL.setPaddings(
            bottom = bottomInset,
        )
    }

    /**
     * super is not called, so back never closes the screen directly; leaving always goes through
     * the view model and the dialog flow.
     */
    override fun onBackPressed() {
        viewModel.leaveGame()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy so the finished activity is not held by these dialogs.
        bannerHelper = null
        interstitialHelper = null
    }
}

/**
 * File-private helper that lets a Glide RequestManager call AppUtils.loadRoundedImage with itself
 * as the first argument.
 */
private fun com.bumptech.glide.RequestManager.loadRoundedImage(
    url: String, imageView: android.widget.ImageView, radius: Int, placeholder: Int,
) = AppUtils.loadRoundedImage(this, url, imageView, radius, placeholder)
