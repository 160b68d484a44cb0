/*
 * Carries a player-quit event that holds only a message and a player id. Gson decodes both from
 * the keys named in @SerializedName, with empty-string defaults, and the object is parcelled as
 * exactly those two strings in that order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerQuitFromGameEvent(
    @field:SerializedName("message")
    val eventMessage: String = "",
    @field:SerializedName("player_id")
    val playerId: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(eventMessage)
            writeString(playerId)
        }
    }

    class Creator : Parcelable.Creator<PlayerQuitFromGameEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerQuitFromGameEvent {
            // Reads the two strings back in the order writeToParcel wrote them, and !! throws if
            // either one is null.
            return PlayerQuitFromGameEvent(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<PlayerQuitFromGameEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerQuitFromGameEvent> = Creator()
    }

}
