/*
 * Carries a player-joined event: Gson fills each field from the JSON key named in its
 * @SerializedName annotation, and uses an empty string wherever a key is absent. Android then
 * passes the object between components as a Parcelable. writeToParcel and Creator work as a pair,
 * writing and then reading the six strings by position in constructor order, so the two must
 * always change together.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerJoinedToGameEvent(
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

    class Creator : Parcelable.Creator<PlayerJoinedToGameEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerJoinedToGameEvent {
            // The arguments are read in the same order writeToParcel wrote them, and each !!
            // throws if a null string comes back from the parcel.
            return PlayerJoinedToGameEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<PlayerJoinedToGameEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerJoinedToGameEvent> = Creator()
    }

}
