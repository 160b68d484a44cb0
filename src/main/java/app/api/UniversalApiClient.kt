/*
 * Points the shared API client base at the universal backend's URL.
 */
package app.api

object UniversalApiClient : BaseApiClient() {

    override val baseUrl: String get() = System.getProperty("werewolf.api.universal", "https://shared-api.example")
}
