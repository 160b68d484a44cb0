/*
 * Receives local broadcasts and routes each payload to the listener stored under its action key.
 * onReceive checks every known action key in the intent extras, unparcels the payload with that
 * action's event type and calls the listener stored for that key. Keys with no extra or no
 * listener are skipped. One intent carrying several payloads triggers each matching listener in
 * the order checked below. BroadcastSubscriber is what fills listeners.
 */
package app.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

internal open class BroadcastDispatcher constructor(val context: Context) : BroadcastReceiver() {

    /**
     * Holds one listener per action key, so a new entry replaces the old one.
     */
    val listeners: MutableMap<String, (app.broadcast.BroadcastPayload) -> Unit> = mutableMapOf()

    override fun onReceive(context: Context?, intent: Intent?) {
        when (val extras = intent?.extras) {
            // An intent without extras is logged and dropped, and no listener runs.
            null -> Log.e("BroadcastReceiver", "get extra from intent failed with exception: intent.extras = NULL")
            else -> {
                BroadcastAction.BR_FORCE_LOGOUT.apply {
                    extras.getParcelable<ForceLogoutEvent?>(this@apply.key)?.let {
                        listeners[this@apply.key]?.invoke(it)
                    }
                }

                BroadcastAction.BR_REFRESH_USER_INFO.apply {
                    extras.getParcelable<RefreshUserInfoEvent?>(this@apply.key)?.let {
                        listeners[this@apply.key]?.invoke(it)
                    }
                }

                BroadcastAction.BR_TOTAL_COUNT_OF_COINS_CHANGED.apply {
                    extras.getParcelable<CoinsChangedEvent?>(this@apply.key)?.let {
                        listeners[this@apply.key]?.invoke(it)
                    }
                }

                BroadcastAction.BR_USER_PREMIUM_STATUS_CHANGED.apply {
                    extras.getParcelable<PremiumStatusEvent?>(this@apply.key)?.let {
                        listeners[this@apply.key]?.invoke(it)
                    }
                }

            }
        }
    }
}
