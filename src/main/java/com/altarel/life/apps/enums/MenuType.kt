/*
 * Menu rows, each pairing an icon resource with a title string resource. Declaration order, and so
 * ordinal(), follows the list shown here.
 */
package com.altarel.life.apps.enums

import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class MenuType(val iconResId: Int, @StringRes val titleResId: Int) {
    /**
     * REASON_TO_UPDATE and YOUR_PREMIUM_PLAN share the ic_premium icon, so only their titles tell
     * them apart.
     */
    REASON_TO_UPDATE(R.drawable.ic_premium, R.string.profile_reason_to_update),
    YOUR_PREMIUM_PLAN(R.drawable.ic_premium, R.string.profile_your_premium_plan),
    RECOMMEND_TO_FRIENDS(R.drawable.ic_recommend, R.string.profile_recommend_to_friends),
    BUY_COINS(R.drawable.ic_buy_coins, R.string.profile_buy_coins),
    COIN_HISTORY(R.drawable.ic_coin_history, R.string.profile_coin_history),
    GAME_STATS(R.drawable.ic_game_stats, R.string.profile_game_stats),
    HELP(R.drawable.ic_help, R.string.profile_help),
    CLOSE_ACCOUNT(R.drawable.ic_close_account, R.string.profile_close_account),
    LOGOUT(R.drawable.ic_logout, R.string.profile_logout),
    /**
     * From REPORT_BUG on, titles come from help_ strings rather than profile_ strings.
     */
    REPORT_BUG(R.drawable.ic_bug, R.string.help_report_bug),
    CONTACT_US(R.drawable.ic_email, R.string.help_contact_us),
    TERMS_OF_SERVICE(R.drawable.ic_terms_of_service, R.string.help_terms_of_service),
    PRIVACY_POLICY(R.drawable.ic_privacy_policy, R.string.help_privacy_policy),
    LICENSES(R.drawable.ic_licenses, R.string.help_licenses)
}
