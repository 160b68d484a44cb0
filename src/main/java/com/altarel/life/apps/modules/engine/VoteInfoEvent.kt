/*
 * Pairs a voter id with a target id, read from JSON keys voter_id and target_id, and parcels both
 * strings with the voter first.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VoteInfoEvent(
    @field:SerializedName("voter_id")
    val voterId: String = "",
    @field:SerializedName("target_id")
    val targetId: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The voter goes first; createFromParcel depends on this order.
        out.writeString(voterId)
        out.writeString(targetId)
    }

    companion object CREATOR : Parcelable.Creator<VoteInfoEvent> {
        override fun createFromParcel(source: Parcel): VoteInfoEvent =
            VoteInfoEvent(source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<VoteInfoEvent?> = arrayOfNulls(size)
    }
}
