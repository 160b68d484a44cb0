package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import pa.b_2

data class TiedVotesEvent(
        @field:b_2("player_id1")
        val firstPlayerId: String = "",
        @field:b_2("player_id2")
        val secondPlayerId: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(firstPlayerId)
        out.writeString(secondPlayerId)
    }

    companion object CREATOR : Parcelable.Creator<TiedVotesEvent> {
        /**
         * Reads the ids in write order, first then second; swapping either side swaps the tied
         * players, and a null string throws.
         */
        override fun createFromParcel(source: Parcel): TiedVotesEvent =
            TiedVotesEvent(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<TiedVotesEvent?> = arrayOfNulls(size)
    }
}
