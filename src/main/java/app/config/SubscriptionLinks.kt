/*
 * Builds, once on first access, the Play Store subscription-management URL from the stored user's
 * plan id, using an empty sku when absent.
 */
package app.config

import app.session.UserStore
import com.altarel.life.apps.entity.user.User
import com.google.gson.Gson

object SubscriptionLinks {
    @JvmField
    val subscriptionUrl: String =
        "https://play.google.com/store/account/subscriptions?sku=${
            Gson().fromJson(UserStore.preferences.getString("user", ""), User::class.java)?.plan?.planId ?: ""
        }&package=com.altarel.life.apps.werewolf"
}
