/*
 * Game event naming the player who connected. Gson maps it from the "player_id" key, and it is
 * parcelled as that one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PlayerConnectedEvent(
    @SerializedName("player_id")
    val playerId: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }

    companion object CREATOR : Parcelable.Creator<PlayerConnectedEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerConnectedEvent {
            // Reads the id in the same position writeToParcel wrote it. The !! relies on the
            // property never being null.
            return PlayerConnectedEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PlayerConnectedEvent?> = arrayOfNulls(size)
    }
}
