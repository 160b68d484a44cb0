package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import pa.b_2

data class PlayerJoinedToGameEvent(
    @field:b_2("message")
    val eventMessage: String = "",
    @field:b_2("name")
    val eventName: String = "",
    @field:b_2("channel")
    val eventChannel: String = "",
    @field:b_2("player_id")
    val playerId: String = "",
    @field:b_2("player_name")
    val playerName: String = "",
    @field:b_2("player_photo_url")
    val playerPhotoUrl: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the positional reads in createFromParcel, so change both together.
     */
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
        /**
         * readString()!! throws on null; the writer never writes null, since every property is
         * non-null.
         */
        override fun createFromParcel(parcel: Parcel): PlayerJoinedToGameEvent {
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
