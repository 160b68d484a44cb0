/*
 * Profile screen that shows a player's name, avatar, a list of game stats and premium badges. Each
 * piece is fed from an observable in GameStatsViewModel. The back icon and the premium button are
 * routed through view model events, and premium status broadcasts are passed to the view model.
 */
package com.altarel.life.apps.view.activity.game

import app.adapters.GameStatsAdapter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.view.isVisible
import base.BaseActivity
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastSubscriber
import com.bumptech.glide.Glide
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.PlayerProfileBaseBinding
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.startActivityWithExtras as openActivity
import app.ui.ext.setMargins
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setupLinearLayoutWithDivider
import app.util.AppUtils
import utils.replaceWith as replaceAll
import app.viewmodel.game.GameStatsViewModel

class GameStatsActivity : BaseActivity<PlayerProfileBaseBinding>() {

    override val layoutId: Int
        get() = R.layout.activity_game_stats

    override val viewModel by viewModels<GameStatsViewModel>()
    private val statsAdapter = GameStatsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate, so the subscriber already exists when the base class's
        // creation steps run.
        broadcastSubscriber = BroadcastSubscriber(this)
        super.onCreate(savedInstanceState)
    }

    override fun observeResultUpdates() {
        // System bar sizes go to the view model instead of being applied here.
        setTransparentSystemBars { top, bottom -> viewModel.updateInsets(top, bottom) }
    }

    override fun setupListeners() = with(binding) {
        // The back icon fires backEvent, which the observer below turns into onBackPressed.
        topHeader.onLeftIconClick = {
            viewModel.backEvent.notifyUnit()
        }
    }

    override fun observeViewModel() = with(viewModel) {
        userName.observeWith(this@GameStatsActivity) {
            binding.nameText.text = it
        }

        gameStats.observeWith(this@GameStatsActivity) {
            // Swaps the adapter's whole list and then redraws every row.
            statsAdapter.stats.replaceAll(it)
            statsAdapter.notifyDataSetChanged()
        }

        avatarUrl.observeWith(this@GameStatsActivity) {
            // Loads the avatar with corner radius 10, using the rounded violet drawable as its
            // placeholder.
            AppUtils.loadRoundedImage(
                Glide.with(binding.avatarIV.context),
                it,
                binding.avatarIV,
                10,
                R.drawable.bg_rectangle_rounded_10_main_violet_op_5
            )
        }

        backEvent.observeWith(this@GameStatsActivity) {
            onBackPressed()
        }

        events.observeWith(this@GameStatsActivity) {
            // Every value from events opens the subscription screen.
            openActivity(SubscriptionActivity())
        }

        premium.observeWith(this@GameStatsActivity) {
            binding.premiumIV.isVisible = it
        }

        nonPremium.observeWith(this@GameStatsActivity) {
            binding.goPremiumBtn.isVisible = it
        }

        premiumVisible.observeWith(this@GameStatsActivity) {
            binding.premiumLL.isVisible = it
        }
    }

    override fun subscribeBroadcasts() {
        super.subscribeBroadcasts()

        // Premium status broadcasts reach the view model's onMessage. If no subscriber is set,
        // nothing is subscribed.
        broadcastSubscriber?.subscribe(BroadcastAction.BR_USER_PREMIUM_STATUS_CHANGED) {
            viewModel.onMessage(it)
        }
    }

    override fun setupStatsList() = with(binding) {
        // Attaches statsAdapter with a linear layout and the black divider drawable.
        statsRV.setupLinearLayoutWithDivider(statsAdapter, R.drawable.ui_divider_black_op_4)
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
        binding.premiumLL.setMargins(bottom = bottom)
        binding.goPremiumBtn.setMargins(bottom = bottom)
    }
}
