/*
 * Holds the settings for a new game as a Gson request body, with each property written under its
 * snake_case JSON key. Defaults give five players, an AI moderator and allowed role choices. Every
 * optional role, wolf coordination and identity hiding are off, with zero coin and an empty name
 * and photo.
 */
package com.altarel.life.apps.entity.request

import com.google.gson.annotations.SerializedName
import com.altarel.life.apps.enums.ModeratedByType

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor. That lets
 * callers create an empty instance and fill it in through the var setters.
 */
data class HostGameRequest(

    @SerializedName("number_of_player")
    var numberOfPlayers: Int = 5,

    @SerializedName("moderator_role")
    var moderatedBy: ModeratedByType = ModeratedByType.AI,

    @SerializedName("is_werewolf_coordination")
    var isWolfCoordinationEnable: Boolean = false,

    @SerializedName("allow_role_choices")
    var isAllowRoleChoices: Boolean = true,

    @SerializedName("is_superwolf_role")
    var isSuperwolfEnable: Boolean = false,

    @SerializedName("is_witch_role")
    var isWitchRoleEnable: Boolean = false,

    @SerializedName("is_psycho_role")
    var isPsychoRoleEnable: Boolean = false,

    @SerializedName("is_priest_role")
    var isPriestRoleEnable: Boolean = false,

    @SerializedName("is_fool_role")
    var isFoolRoleEnable: Boolean = false,

    @SerializedName("is_angel_role")
    var isAngelRoleEnable: Boolean = false,

    @SerializedName("hide_player_identity")
    var isHidePlayerIdentityEnable: Boolean = false,

    @SerializedName("coin")
    var coin: Int = 0,

    @SerializedName("player_name")
    var name: String = "",

    @SerializedName("player_photo_url")
    var playerPhotoUrl: String = ""

)
