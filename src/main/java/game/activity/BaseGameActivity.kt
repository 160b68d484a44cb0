/*
 * Base activity for game option screens that turns the view model's events into navigation,
 * dialogs and a coin broadcast. The two dialogs are created in setupDialogs, wired in
 * setupClickListeners and released in onDestroy. Their handlers act only after setupDialogs has
 * run; before that, or after onDestroy, the ?. calls do nothing.
 */
package game.activity

import android.content.Intent
import androidx.databinding.ViewDataBinding
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.broadcast.BroadcastAction
import app.broadcast.CoinsChangedEvent
import app.dialog.GameErrorDialog
import app.dialog.NotEnoughCoinsDialog
import app.report.GameReportUploader
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityAndFinish
import app.viewmodel.BaseGameOptionsViewModel
import base.BaseActivity
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.view.activity.game.GameActivity

abstract class BaseGameActivity<VB : ViewDataBinding> : BaseActivity<VB>() {

    abstract override val viewModel: BaseGameOptionsViewModel

    private var navigator: GameErrorDialog? = null

    private var dialogController: NotEnoughCoinsDialog? = null

    override fun setupDialogs() {
        navigator = GameErrorDialog(this)
        dialogController = NotEnoughCoinsDialog(this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        viewModel.stopEvent.observeWith(this) { onBackPressed() }
        // Retry opens the coin purchase screen, and the not-enough-coins dialog's confirm button
        // fires this same event.
        viewModel.retryEvent.observeWith(this) { startActivityAndFinish<BuyCoinsActivity>() }
        viewModel.gameStartEvent.observeWith(this) { startActivityAndFinish<GameActivity>() }
        viewModel.minCoins.observeWith(this) { navigator?.show(it, true) }
        viewModel.showErrorEvent.observeWith(this) { dialogController?.showDialog() }

        // Update the coin with Broadcasting
        viewModel.refreshEvent.observeWith(this) {
            // The action key is used both as the intent action and as the extra name. Receivers
            // registered for that action therefore read the CoinsChangedEvent under the same key.
            val action = BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED
            val intent = Intent(action.key)
            intent.putExtra(action.key, CoinsChangedEvent())
            LocalBroadcastManager.getInstance(this@BaseGameActivity).sendBroadcast(intent)
        }
    }

    override fun setupClickListeners() {
        dialogController?.onConfirm = { viewModel.retryEvent.notifyUnit() }
    }

    override fun setupEngineListener() {
        // Top and bottom system bar insets are forwarded to the view model as they are reported.
        setTransparentSystemBars { top, bottom -> viewModel.updateInsets(top, bottom) }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Report logging stops after the base back handling, including when stopEvent calls
        // onBackPressed.
        GameReportUploader.stopLogging()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the references keeps the dialogs, built with this activity, from being reached
        // after destroy.
        navigator = null
        dialogController = null
    }
}
