/*
 * Carries the IDs of the players taking the werewolf turn, filled from the JSON key player_id and
 * passed between Android components as a Parcelable that stores one string list.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WerewolfTurnEvent(
    @SerializedName("player_id") val playerId: List<String> = emptyList()
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeStringList(playerId)
    }

    companion object CREATOR : Parcelable.Creator<WerewolfTurnEvent> {
        override fun createFromParcel(parcel: Parcel): WerewolfTurnEvent {
            // The !! throws if the parcel held a null list.
            return WerewolfTurnEvent(parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<WerewolfTurnEvent?> = arrayOfNulls(size)
    }
}
