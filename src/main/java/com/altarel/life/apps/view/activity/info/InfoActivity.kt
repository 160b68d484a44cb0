/*
 * Shows a list of info items in a RecyclerView under a top header titled by the view model.
 * InfoViewModel drives the screen. Its infoItems fill the adapter, titleResId sets the header
 * title, and closeEvent ends the screen through onBackPressed. The header's left icon is what
 * raises closeEvent. System bar insets reported by setTransparentSystemBars go to the view model,
 * and applyInsets offsets the header and the list by them.
 */
package com.altarel.life.apps.view.activity.info

import androidx.activity.viewModels
import app.adapters.InfoAdapter
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setupLinearLayoutWithDivider
import base.BaseActivity
import com.altarel.life.apps.werewolf.R
import app.databinding.InfoListBindingBase
import app.viewmodel.info.InfoViewModel
import utils.replaceWith as replaceItems

class InfoActivity : BaseActivity<InfoListBindingBase>() {
    companion object {
        const val initialIndex = 0
    }

    override val viewModel: InfoViewModel by viewModels()

    override val layoutId: Int = R.layout.activity_info

    override fun observeLayoutChanges() {
        setTransparentSystemBars { topInset, bottomInset ->
            viewModel.onInsetsChanged(topInset, bottomInset)
        }
    }

    override fun setupInputHandlers() {
        binding.topHeader.apply {
            // The back icon does not close the screen directly; it raises closeEvent, so closing
            // always goes through the observer below.
            onLeftIconClick = {
                viewModel.closeEvent.notifyUnit()
            }
        }
    }
    override fun observeViewModel() {
        observeWith(viewModel.infoItems, this) { infoItems ->
            adapter.items.replaceItems(infoItems)
            // The whole backing list is swapped at once, so every row is rebound rather than
            // diffed.
            adapter.notifyDataSetChanged()
        }
        observeWith(viewModel.titleResId, this) {
            binding.topHeader.apply {
                setTitleResId(it)
            }
        }
        observeWith(viewModel.closeEvent, this) {
            onBackPressed()
        }
    }
    private val adapter = InfoAdapter()
    override fun setupRecyclerView() {
        binding.infoRV.setupLinearLayoutWithDivider(adapter, R.drawable.ui_divider_black_op_4)
    }

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        binding.topHeader.setMargins(top = topInset)

        binding.infoRV.setMargins(bottom = bottomInset)
    }

}
