/*
 * Preloads each player's avatar URL into Glide's cache in list order; a failure on one URL is
 * logged and the loop continues with the next.
 */
package gameloading

import android.util.Log
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.altarel.life.apps.view.fragment.game.GameLoadingFragment

private const val TAG = "GameLoadingFragment"

suspend fun cacheAvatarsOfPlayers(avatarUrls: List<String>, fragment: GameLoadingFragment) {
    for (url in avatarUrls) {
        try {
            // requireContext throws if the fragment is detached, and the catch below handles that
            // like a failed load.
            AppUtils.preloadImage(Glide.with(fragment.requireContext()), url)
        } catch (ex: Exception) {
            Log.e(TAG, "Error while cache player avatar, url = $url")
        }
    }
}
