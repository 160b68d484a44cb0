/*
 * Holds two player ids as a game event. Gson maps them from the JSON keys player_id1 and
 * player_id2, and Parcelable lets the event pass between Android components.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorTiedVotesEvent(
    @SerializedName("player_id1")
    val firstPlayerId: String = "",
    @SerializedName("player_id2")
    val secondPlayerId: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstPlayerId)
        out.writeString(secondPlayerId)
    }

    companion object CREATOR : Parcelable.Creator<ModeratorTiedVotesEvent> {
        override fun createFromParcel(parcel: Parcel): ModeratorTiedVotesEvent {
            // Reads the strings in the same order that writeToParcel writes them. If the two
            // orders ever differ, the two ids come back swapped.
            return ModeratorTiedVotesEvent(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModeratorTiedVotesEvent?> = arrayOfNulls(size)
    }
}
