/*
 * Event naming two tied players, read from JSON keys player_id1 and player_id2 and parcelled as
 * two strings in a fixed order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TiedVotesEvent(
        @field:SerializedName("player_id1")
        val firstPlayerId: String = "",
        @field:SerializedName("player_id2")
        val secondPlayerId: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The first id is written first, so createFromParcel gets the ids back in their original
        // positions.
        out.writeString(firstPlayerId)
        out.writeString(secondPlayerId)
    }

    companion object CREATOR : Parcelable.Creator<TiedVotesEvent> {
        override fun createFromParcel(source: Parcel): TiedVotesEvent =
            TiedVotesEvent(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<TiedVotesEvent?> = arrayOfNulls(size)
    }
}
