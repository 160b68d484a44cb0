package com.altarel.life.apps.enums

import pa.b_2

/**
 * The b_2 labels are title-case words with spaces, e.g. HOST_GAME gives "Host Game".
 */
enum class PurchaseType {
    @b_2("Host Game")
    HOST_GAME,
    @b_2("Join Game")
    JOIN_GAME,
    @b_2("Role Purchase")
    ROLE_PURCHASE,
    @b_2("Premium Credit")
    PREMIUM_CREDIT,
    @b_2("Coin Purchase")
    COIN_PURCHASE,
    @b_2("Ad Credit")
    AD_CREDIT
}
