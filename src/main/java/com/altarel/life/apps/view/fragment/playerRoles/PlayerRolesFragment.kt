/*
 * Shows the players' roles in a grid and routes the header's left-icon tap through this view model
 * up to the shared one. rolesLiveData replaces the adapter's items on each emission. The left-icon
 * tap fires selectionEvent, and its observer in turn fires recreateEvent on sharedViewModel, so
 * the tap reaches the shared view model only by way of this screen's event.
 */
package com.altarel.life.apps.view.fragment.playerRoles

import androidx.fragment.app.viewModels
import app.adapters.PlayerRoleAdapter
import app.databinding.BasePlayerRolesBinding
import app.ui.binding.BaseViewModelFragment
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setupGridLayout
import com.altarel.life.apps.werewolf.R
import playerroles.PlayerRolesViewModel
import ui.decor.GridSpacingItemDecoration
import utils.replaceWith
import app.ui.ext.setOnLeftIconClick

class PlayerRolesFragment : BaseViewModelFragment<BasePlayerRolesBinding>() {

    override val viewModel: PlayerRolesViewModel by viewModels()

    override val layoutResId: Int = R.layout.fragment_player_roles

    private val rolesAdapter = PlayerRoleAdapter()

    override fun onViewReady() {
        with(binding) {
            topHeader.setOnLeftIconClick {
                viewModel.selectionEvent.notifyUnit()
            }
        }
    }

    override fun setupViews() {
        with(viewModel) {

            rolesLiveData.observeWith(viewLifecycleOwner) {
                // The adapter's list is swapped in place by replaceWith, so a full redraw follows.
                rolesAdapter.items.replaceWith(it)
                rolesAdapter.notifyDataSetChanged()
            }

            // The emitted value is not used; each selection only triggers recreateEvent.
            selectionEvent.observeWith(viewLifecycleOwner) {
                sharedViewModel.recreateEvent.notifyUnit()
            }
        }
    }

    override fun preSetupViews() {
        binding.playerRolesRV.setupGridLayout(rolesAdapter)
    }

    override fun onRangeChanged(top: Int, bottom: Int) {
        with(binding) {
            topHeader.setMargins(marginTop = top)
            // The decoration is given spanCount 2 to place 24 horizontal spacing between columns,
            // and the bottom inset becomes its bottom spacing.
            playerRolesRV.addItemDecoration(
                GridSpacingItemDecoration(
                    horizontalSpacing = 24,
                    bottomSpacing = bottom,
                    spanCount = 2
                )
            )
        }
    }
}
