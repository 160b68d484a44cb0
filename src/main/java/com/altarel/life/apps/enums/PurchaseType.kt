package com.altarel.life.apps.enums

import com.google.gson.annotations.SerializedName

/**
 * The SerializedName labels are title-case words with spaces, e.g. HOST_GAME gives "Host Game".
 */
enum class PurchaseType {
    @SerializedName("Host Game")
    HOST_GAME,
    @SerializedName("Join Game")
    JOIN_GAME,
    @SerializedName("Role Purchase")
    ROLE_PURCHASE,
    @SerializedName("Premium Credit")
    PREMIUM_CREDIT,
    @SerializedName("Coin Purchase")
    COIN_PURCHASE,
    @SerializedName("Ad Credit")
    AD_CREDIT
}
