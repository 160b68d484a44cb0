/*
 * Shows a help menu whose entries either open a contact dialog or open a link. The activity
 * observes MenuViewModel: menuItems refills the adapter, backClick closes the screen,
 * showContactUs shows the dialog, and urlEvent carries a string resource id that is passed to
 * openLink. Row taps arrive through onMenuSelected, which only raises these view-model events, so
 * every visible effect runs through the observers in observeState. The dialog holder is created in
 * initDialog and set to null in onDestroy.
 */
package com.altarel.life.apps.view.activity.help

import app.adapters.MenuAdapter
import androidx.activity.viewModels
import base.BaseActivity
import com.altarel.life.apps.enums.MenuType
import com.altarel.life.apps.werewolf.R
import app.databinding.TopHeaderListBaseBinding
import app.dialog.ContactUsDialog
import app.dialog.ContactUsDismissListener
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnSingleClick
import app.ui.ext.setPaddings
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setupLinearLayoutWithDivider
import viewholders.MenuViewHolder
import links.openLink
import utils.replaceWith as replaceItems
import app.viewmodel.menu.MenuViewModel

class HelpActivity : BaseActivity<TopHeaderListBaseBinding>(), MenuViewHolder.MenuItemListener {

    override val layoutRes: Int = R.layout.activity_help

    override val viewModel: MenuViewModel by viewModels()
    private val menuAdapter = MenuAdapter(this)
    private var helpDialog: ContactUsDialog? = null

    override fun initDialog() {
        super.initDialog()
        helpDialog = ContactUsDialog(this)
    }

    override fun observeSize() {
        setTransparentSystemBars { top, bottom ->
            viewModel.updateSize(top, bottom)
        }
    }

    override fun bindListeners() {
        binding.topHeader.onLeftIconClick = { viewModel.backClick.notifyUnit() }
    }

    override fun observeState() {
        viewModel.menuItems.observeWith(this) {
            menuAdapter.items.replaceItems(it)
            // The whole list is replaced, so the whole adapter is refreshed.
            menuAdapter.notifyDataSetChanged()
        }
        viewModel.backClick.observeWith(this) {
            onBackPressed()
        }
        viewModel.showContactUs.observeWith(this) {
            // After onDestroy clears helpDialog, this safe call makes a late event do nothing.
            helpDialog?.apply {
                // Reuse the dialog if it was already built, otherwise build and keep it
                dialog?.show() ?: buildDialog().also { dialog = it }.show()
                // The OK listener is attached again on each showing and wraps the dialog holder,
                // so tapping OK dismisses this dialog.
                binding.okTV.setOnSingleClick(ContactUsDismissListener(this))
            }
        }
        viewModel.urlEvent.observeWith(this) {
            openLink(this, it)
        }
    }

    override fun setupRecycler() {
        binding.menuRV.setupLinearLayoutWithDivider(menuAdapter, R.drawable.ui_divider_black_op_4)
    }

    override fun applyInsets(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
        binding.menuRV.setPaddings(bottom = bottom)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog holder, which was built with this activity, once the activity is gone.
        helpDialog = null
    }

    /**
     * with(viewModel) makes showContactUs and urlEvent refer to the view model's events.
     * REPORT_BUG and CONTACT_US both open the same dialog. Types with no branch here are ignored.
     */
    override fun onMenuSelected(menu: MenuType): Unit = with(viewModel) {
        when (menu) {
            MenuType.REPORT_BUG -> showContactUs.notifyUnit()
            MenuType.CONTACT_US -> showContactUs.notifyUnit()
            MenuType.TERMS_OF_SERVICE -> urlEvent.value = R.string.url_terms_of_service
            MenuType.PRIVACY_POLICY -> urlEvent.value = R.string.url_privacy_policy
            MenuType.LICENSES -> urlEvent.value = R.string.url_licenses
            else -> {}
        }
    }
}
