/*
 * Three hooks that UnityShowListener invokes when an ad starts, completes or fails.
 */
package ads

interface ShowCallbacks {
    fun onAdStarted()
    fun onAdCompleted()
    fun onAdFailed()
}
