/*
 * Game event naming the player who disconnected. Gson fills it from "player_id", and it is
 * parcelled as that one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerDisconnectedEvent(
    @SerializedName("player_id")
    val playerId: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }

    companion object CREATOR : Parcelable.Creator<PlayerDisconnectedEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerDisconnectedEvent {
            // Restores the id from the single string that writeToParcel writes. Reads and writes
            // must stay in the same order.
            return PlayerDisconnectedEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlayerDisconnectedEvent?> = arrayOfNulls(size)
    }
}
