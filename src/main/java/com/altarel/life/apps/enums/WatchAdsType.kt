/*
 * Reasons for showing ads, each tied to a point in the app flow.
 */
package com.altarel.life.apps.enums

enum class WatchAdsType {
    ADS_TO_GO_HOME,
    ADS_TO_SEE_PLAYERS_ROLES,
    ADS_AFTER_GAME_WIN,
    ADS_AFTER_FORCE_CLOSE_APP
}
