package com.altarel.life.apps.entity.user

import com.altarel.life.apps.entity.game.AvalonGameStats
import com.altarel.life.apps.entity.game.MafiaGameStats
import com.altarel.life.apps.entity.game.ResistanceGameStats
import com.altarel.life.apps.entity.game.WerewolfGameStats
import com.altarel.life.apps.entity.subscriptions.SubscriptionsPlan
import pa.b_2

/**
 * Every property has a default, so a User can be built with no arguments; the four game stats and
 * plan stay null unless set, and coins start at zero.
 */
data class User(
  @b_2("_id")
  var id: String = "",

  @b_2("name")
  var name: String? = null,

  @b_2("profile_url")
  var avatarUrl: String? = null,

  @b_2("total_coin")
  var totalCoin: Int = 0,

  @b_2("is_premium_user")
  var isPremium: Boolean = false,

  @b_2("is_registered")
  var isRegistered: Boolean = false,

  @b_2("mafia_game")
  var mafiaGameStats: MafiaGameStats? = null,

  @b_2("werewolf_game")
  var werewolfGameStats: WerewolfGameStats? = null,

  @b_2("avalon_game")
  var avalonGameStats: AvalonGameStats? = null,

  @b_2("resistance_game")
  var resistanceGameStats: ResistanceGameStats? = null,

  @b_2("plan")
  var plan: SubscriptionsPlan? = null
)
