/*
 * Holds a user profile deserialized by Gson: id, name, avatar, coin balance, premium and
 * registration flags, stats for four games and a subscription plan. Each SerializedName maps a
 * JSON key such as "_id" or "total_coin" onto its property.
 */
package com.altarel.life.apps.entity.user

import com.altarel.life.apps.entity.game.AvalonGameStats
import com.altarel.life.apps.entity.game.MafiaGameStats
import com.altarel.life.apps.entity.game.ResistanceGameStats
import com.altarel.life.apps.entity.game.WerewolfGameStats
import com.altarel.life.apps.entity.subscriptions.SubscriptionsPlan
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor for Gson; keys
 * absent from the JSON keep these defaults, e.g. totalCoin stays 0.
 */
data class User(
  @SerializedName("_id")
  var id: String = "",

  @SerializedName("name")
  var name: String? = null,

  @SerializedName("profile_url")
  var avatarUrl: String? = null,

  @SerializedName("total_coin")
  var totalCoin: Int = 0,

  @SerializedName("is_premium_user")
  var isPremium: Boolean = false,

  @SerializedName("is_registered")
  var isRegistered: Boolean = false,

  @SerializedName("mafia_game")
  var mafiaGameStats: MafiaGameStats? = null,

  @SerializedName("werewolf_game")
  var werewolfGameStats: WerewolfGameStats? = null,

  @SerializedName("avalon_game")
  var avalonGameStats: AvalonGameStats? = null,

  @SerializedName("resistance_game")
  var resistanceGameStats: ResistanceGameStats? = null,

  @SerializedName("plan")
  var plan: SubscriptionsPlan? = null
)
