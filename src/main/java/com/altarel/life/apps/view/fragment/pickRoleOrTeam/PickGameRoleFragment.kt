/*
 * Shows a list of roles and a coin count, and lets the player select a role they can afford while
 * a countdown runs. A tapped role comes back into onRolePicked, which reads the stored user's
 * coins and posts the updated selection to rolesEvent; the rolesEvent observer then refills the
 * adapter. When the timer completes, the view model is notified. A later buyRequestEvent moves to
 * the game loading screen with the request in the bundle and plays a sound.
 */
package com.altarel.life.apps.view.fragment.pickRoleOrTeam

import app.resources.Closeables
import androidx.fragment.app.viewModels
import app.adapters.RoleAdapter
import app.databinding.BaseRolesBinding
import app.session.UserStore
import app.ui.binding.BaseViewModelFragment
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setupLinearLayout
import com.altarel.life.apps.entity.role.Role
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.werewolf.R
import json.JsonParser
import pickrole.PickGameRoleViewModel
import app.viewmodel.game.BuyRoleBundleSetter
import ui.decor.SectionSpacingItemDecoration
import app.ui.ext.setOnLeftIconClick
import app.ui.ext.setOnTimerCompletedAction
import app.ui.ext.start
import viewholders.RoleViewHolder

class PickGameRoleFragment: BaseViewModelFragment<BaseRolesBinding>(),
    RoleViewHolder.RoleClickListener {

    override val viewModel: PickGameRoleViewModel by viewModels()

    override val layoutResId: Int = R.layout.fragment_pick_game_role

    /**
     * The adapter takes this fragment as its RoleClickListener, so role taps reach onRolePicked.
     */
    private val rolesAdapter = RoleAdapter(this)

    /**
     * If the stored user can't be parsed or has no totalCoin, the coins count as 0. With 120
     * coins, a role priced 150 is ignored and one priced 100 is selected.
     */
    override fun onRolePicked(role: Role) {
        with(viewModel) {
            val data = JsonParser().fromJson(UserStore.preferences.getString("user", ""), User::class.java)
            if ((data?.totalCoin ?: 0) >= role.price) {
                // The same roleTracker instance is updated in place, and then its whole role list
                // is posted, so observers get every role with the new selection state.
                rolesEvent.postValue(roleTracker.apply {
                    updateSelection(role)
                }.roles as List<Role>)
            }
        }
    }

    override fun onViewReady() {
        with(binding) {
            topHeader.setOnLeftIconClick {
                sharedViewModel.checkGameStatus()
            }

            countDownTimer.setOnTimerCompletedAction {
                viewModel.onTimerFinished()
            }
        }
    }

    override fun setupViews() {
        viewModel.rolesEvent.observeWith(viewLifecycleOwner){
            // The adapter's own list is refilled in place and every row is redrawn, because no
            // diff is computed.
            refill(rolesAdapter.items, it)
            rolesAdapter.notifyDataSetChanged()
        }

        viewModel.coinsEvent.observeWith(viewLifecycleOwner) {
            binding.countOfCoins.text = it.toString()
        }

        viewModel.buyRequestEvent.observeWith(viewLifecycleOwner) {
            with(sharedViewModel) {
                // The event value is wrapped by BuyRoleBundleSetter as the navigation arguments,
                // and the shared sound event is then set to a raw resource.
                navigateTo(
                    R.id.action_navigate_from_pick_game_role_to_game_loading_fragment,
                    BuyRoleBundleSetter(it)
                )

                soundEvent.value = R.raw.w2
            }
        }

        viewModel.timerEvent.observeWith(viewLifecycleOwner) {
            binding.countDownTimer.start(it)
        }
    }

    override fun preSetupViews() {
        with(binding) {
            rolesRV.setupLinearLayout(adapter = rolesAdapter, hasFixedSize = true)
        }
    }

    /**
     * The top inset becomes the header's top margin and the bottom inset becomes the list's bottom
     * spacing, with 16 between items and none above the first.
     */
    override fun onRangeChanged(top: Int, bottom: Int) {
        with(binding) {
            topHeader.setMargins(marginTop = top)
            rolesRV.addItemDecoration(SectionSpacingItemDecoration(
                middleSpacing = 16,
                topSpacing = 0,
                bottomSpacing = bottom,
            ))
        }
    }
}

/** Replaces the adapter's items with the given ones. */
private fun refill(items: MutableList<Role>, roles: List<Role>) = Closeables.setAll(items, roles)
