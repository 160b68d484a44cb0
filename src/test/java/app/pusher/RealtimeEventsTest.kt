/*
 * Checks the realtime path from end to end: a signed-in user hosts a game, the Pusher client
 * subscribes to the game's presence channel, and a join-channel event pushed by the test server
 * reaches GameEngine's listener as a decoded Player. A reflective proxy plays the
 * GameEventListener, recording only onPlayerJoinToGame calls and ignoring every other method.
 */
package app.pusher

import app.game.coroutines.hostGame
import app.pusher2.PusherManager
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.request.HostGameRequest
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.modules.engine.listeners.GameEventListener
import kotlinx.coroutines.runBlocking
import networking.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Accounts
import testsupport.AppDriver
import testsupport.Servers
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class RealtimeEventsTest {

    companion object {
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    @Test
    fun eventOnTheGameChannelReachesGameEngineDecoded() {
        Accounts.signIn("google-realtime")
        // The hosted game from the server is what the engine is started with below.
        val game = (runBlocking { hostGame(HostGameRequest()) } as NetworkResult.Success).data.entity!!
        val joined = CopyOnWriteArrayList<Player>()
        // The list is a CopyOnWriteArrayList because the proxy may be called off the test thread
        // while the test reads it.
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GameEventListener::class.java)) { _, method, args ->
            if (method.name == "onPlayerJoinToGame") joined += args[0] as Player
            null
        } as GameEventListener
        // Stopping first clears whatever game an earlier test left in the engine.
        GameEngine.stopEngine()
        GameEngine.startEngine(game)
        GameEngine.setGameEventListener(listener)

        var subscribed = false
        PusherManager.connect(game.id, game.gameCode, "Tester", PusherEventHandler())
        PusherManager.subscribePresence(game.id) { subscribed = true }
        val driver = AppDriver()
        // The event is pushed only once the subscription is confirmed, so the client is already
        // listening when it arrives.
        driver.waitUntil("the presence subscription") { subscribed }

        // The payload carries the joining player's id, name and photo URL, which the engine must
        // decode into a Player.
        Servers.standins.event("presence-${game.id}", "join-channel", """{"player_id":"p-bob","player_name":"Bob","player_photo_url":""}""")
        driver.waitUntil("the joined player") { joined.isNotEmpty() }
        assertEquals("p-bob", joined.single().playerId)
        assertEquals("Bob", joined.single().playerName)
        // Disconnecting keeps this test's connection out of later tests.
        PusherManager.disconnect()
    }
}
