/*
 * Points the shared API client base at the game backend's URL.
 */
package app.api

object WerewolfApiClient : BaseApiClient() {

    override val baseUrl: String get() = System.getProperty("werewolf.api.game", "https://game-api.example")
}
