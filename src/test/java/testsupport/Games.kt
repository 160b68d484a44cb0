package testsupport

import app.game.coroutines.hostGame
import app.game.coroutines.joinGame
import app.game.coroutines.verifyCode
import com.altarel.life.apps.entity.game.Game
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.entity.request.JoinGameRequest
import com.altarel.life.apps.modules.engine.GameEngine
import kotlinx.coroutines.runBlocking
import networking.NetworkResult
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/** Games set up at the stand-in the way the app sets them up, and GameEngine started with them. */
object Games {

    /**
     * Signs in "<tag>-0" and hosts a game for roles.size players, joins "<tag>-1".. to it, sets each
     * player's role at the stand-in, signs in as player [me] and starts GameEngine with the game as
     * the server gives it. Returns the game and the player ids in seat order.
     */
    fun start(tag: String, roles: List<String>, me: Int = 0, request: HostGameRequest = HostGameRequest()): Pair<Game, List<String>> {
        Accounts.signIn("$tag-0")
        request.numberOfPlayers = roles.size
        request.name = "P0"
        val code = (runBlocking { hostGame(request) } as NetworkResult.Success).data.entity!!.gameCode
        for (i in 1 until roles.size) {
            Accounts.signIn("$tag-$i")
            runBlocking { joinGame(JoinGameRequest(code, "P$i")) }
        }
        val ids = Servers.standins.rest.game(code).getAsJsonArray("players").map { it.asJsonObject.get("player_id").asString }
        roles.forEachIndexed { i, role -> Servers.standins.rest.setRole(code, ids[i], role) }
        Accounts.signIn("$tag-$me")
        val game = (runBlocking { verifyCode(code) } as NetworkResult.Success).data.entity!!
        GameEngine.stopEngine()
        GameEngine.startEngine(game)
        return game to ids
    }

    /** A listener of type [T] that records each call as (method name, arguments). */
    fun <T> recorder(type: Class<T>, calls: MutableList<Pair<String, List<Any?>>> = CopyOnWriteArrayList()): Pair<T, MutableList<Pair<String, List<Any?>>>> {
        val proxy = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { self, method, args ->
            when (method.name) {
                "hashCode" -> System.identityHashCode(self)
                "equals" -> self === args?.get(0)
                "toString" -> "recorder"
                else -> { calls += method.name to (args?.toList() ?: emptyList()); null }
            }
        }
        return type.cast(proxy) to calls
    }
}
