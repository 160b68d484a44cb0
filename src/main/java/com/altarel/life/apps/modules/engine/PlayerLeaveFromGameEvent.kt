/*
 * Carries a player-leave event with the same six JSON-mapped string fields as the join event. Each
 * field falls back to an empty string when its key is missing from the JSON. For parcelling,
 * writeToParcel writes the strings in constructor order, and Creator reads them back by position
 * in that same order, so adding or reordering a field means editing both places together.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerLeaveFromGameEvent(
    @field:SerializedName("message")
    val eventMessage: String = "",
    @field:SerializedName("name")
    val eventName: String = "",
    @field:SerializedName("channel")
    val eventChannel: String = "",
    @field:SerializedName("player_id")
    val playerId: String = "",
    @field:SerializedName("player_name")
    val playerName: String = "",
    @field:SerializedName("player_photo_url")
    val playerPhotoUrl: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(eventMessage)
            writeString(eventName)
            writeString(eventChannel)
            writeString(playerId)
            writeString(playerName)
            writeString(playerPhotoUrl)
        }
    }

    class Creator : Parcelable.Creator<PlayerLeaveFromGameEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerLeaveFromGameEvent {
            // The constructor arguments come back in the exact write order, and any !! throws if
            // the parcel yields a null string.
            return PlayerLeaveFromGameEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PlayerLeaveFromGameEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerLeaveFromGameEvent> = Creator()
    }

}
