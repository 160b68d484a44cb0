/*
 * Checks that a config request made through the app's own Retrofit client reaches the REST server
 * in Servers.standins and comes back decoded into Config entities.
 */
package app.api

import com.altarel.life.apps.entity.config.Config
import kotlinx.coroutines.runBlocking
import networking.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Servers
import zd.getGameConfig

@RunWith(RobolectricTestRunner::class)
class ServerStandinsTest {

    companion object {
        /**
         * Reading Servers.standins here brings the test servers up before any test in the class
         * runs.
         */
        @BeforeClass @JvmStatic fun servers() { Servers.standins }
    }

    @Test
    fun callThroughTheAppsRetrofitClientReachesTheRestStandinAndComesBackAsEntities() {
        // The client's base URL must start with the test server's, or the result would not come
        // from it.
        assertTrue(UniversalApiClient.instance.baseUrl().toString().startsWith(Servers.standins.rest.baseUrl()))
        val result = runBlocking { getGameConfig() }
        assertTrue("$result", result is NetworkResult.Success)
        val configs: List<Config> = (result as NetworkResult.Success).data.entities
        // The HOST_GAME entry in the served config is worth 5 coins.
        assertEquals(5, configs.first { it.field == "HOST_GAME" }.countOfCoins)
    }
}
