/*
 * Each key is both the broadcast's intent action and the extra key holding its payload.
 */
package app.broadcast

internal enum class BroadcastAction constructor(val key: String) {
    BR_FORCE_LOGOUT("force.logout"),
    BR_REFRESH_USER_INFO("refresh.user.info.key"),
    BR_TOTAL_COUNT_OF_COINS_CHANGED("total.count.of.coins.changed"),
    BR_USER_PREMIUM_STATUS_CHANGED("user.premium.status.changed")
}
