package routing

import android.net.Uri
import app.links.GameRoute

/**
 * Builds the route of a game link, `https://links.example/game?code=<game code>`.
 */
class GameRouteFactory {
    fun createRoute(uri: Uri): GameRoute = GameRoute(uri.getQueryParameter("code"))
}
