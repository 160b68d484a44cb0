/*
 * Parcelable wrapper whose nullable stats field is read from and written to the JSON key
 * "werewolf_game".
 */
package com.altarel.life.apps.entity.stats

import android.os.Parcelable

import com.altarel.life.apps.entity.game.WerewolfGameStats

import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

@Parcelize
data class Stats(@SerializedName("werewolf_game") val stats: WerewolfGameStats? = null) : Parcelable
