package testsupport

import app.session.UserStore
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

/** Signs a user in at the REST stand-in directly, as the app would store the session. */
object Accounts {

    /** Logs in with a Google token at the stand-in; returns the session token and the user's JSON. */
    fun login(googleToken: String): Pair<String, String> {
        val body = FormBody.Builder().add("accessToken", googleToken).add("game_name", "werewolf").build()
        val request = Request.Builder().url(Servers.standins.rest.baseUrl() + "/api/v1/login_with_google").post(body).build()
        OkHttpClient().newCall(request).execute().use { response ->
            val json = JsonParser.parseString(response.body!!.string()).asJsonObject
            return json.get("token").asString to json.get("entity").toString()
        }
    }

    /** Stores a signed-in session in the app's preferences. */
    fun signIn(googleToken: String): String {
        val (token, user) = login(googleToken)
        UserStore.preferences.edit().putString("access.token", token).putString("user", user)
            .putBoolean("is.user.logged", true).commit()
        return token
    }
}
