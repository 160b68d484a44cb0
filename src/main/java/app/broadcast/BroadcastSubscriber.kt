/*
 * Registers this receiver with LocalBroadcastManager for the chosen actions and stores the
 * listener that BroadcastDispatcher.onReceive will call for them. The one- and two-action
 * overloads wrap their arguments in an array and take the same path.
 */
package app.broadcast

import android.content.Context
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager

internal class BroadcastSubscriber constructor(context: Context) : BroadcastDispatcher(context = context) {

    fun subscribe(actions: Array<BroadcastAction>, listener: (BroadcastPayload) -> Unit) {
        actions.forEach {
            // The receiver is registered only once per key. Subscribing again just swaps the
            // listener, so the previous listener for that key stops receiving.
            val alreadyRegistered = listeners.containsKey(it.key)
            if (alreadyRegistered) {
                listeners.remove(it.key)
            }
            listeners[it.key] = listener
            if (!alreadyRegistered) {
                LocalBroadcastManager.getInstance(context).registerReceiver(this, IntentFilter(it.key))
            }
        }
    }

    fun subscribe(action: BroadcastAction, listener: (BroadcastPayload) -> Unit) = subscribe(arrayOf(action), listener)

    fun subscribe(first: BroadcastAction, second: BroadcastAction, listener: (BroadcastPayload) -> Unit) =
        subscribe(arrayOf(first, second), listener)
}
