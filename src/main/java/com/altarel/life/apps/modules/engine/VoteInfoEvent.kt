package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import pa.b_2

data class VoteInfoEvent(
    @field:b_2("voter_id")
    val voterId: String = "",
    @field:b_2("target_id")
    val targetId: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voterId)
        out.writeString(targetId)
    }

    companion object CREATOR : Parcelable.Creator<VoteInfoEvent> {
        /**
         * Voter is read before target, matching the write order; reversing either method would
         * record the vote the other way round.
         */
        override fun createFromParcel(source: Parcel): VoteInfoEvent =
            VoteInfoEvent(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<VoteInfoEvent?> = arrayOfNulls(size)
    }
}
