/*
 * Game event pairing a player id with an active flag, read from player_id and active and parcelled
 * as a string followed by an int.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetectiveTurnEvent(
    @field:SerializedName("player_id") val playerId: String = "",
    @field:SerializedName("active") val active: Boolean = false
) : GameEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectiveTurnEvent> = object : Parcelable.Creator<DetectiveTurnEvent> {

            // Reads in write order, the id and then the flag, where any nonzero int means true.
            override fun createFromParcel(parcel: Parcel) = DetectiveTurnEvent(parcel.readString()!!, parcel.readInt() != 0)

            override fun newArray(size: Int) = arrayOfNulls<DetectiveTurnEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        out.writeInt(if (active) 1 else 0)
    }
}
