/*
 * Event naming a player with a Seer flag, read from JSON through Gson field names and passed
 * between Android components as a Parcelable; the write and read sides must handle the same fields
 * in the same order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeerTurnEvent(
    @field:SerializedName("player_id")
    val playerId: String = "",
    @field:SerializedName("active")
    val active: Boolean = false,
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        // The Boolean goes out as 1 or 0, and the read side treats any nonzero int as true.
        out.writeInt(if (active) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SeerTurnEvent> {
        override fun createFromParcel(source: Parcel): SeerTurnEvent =
            SeerTurnEvent(source.readString()!!, source.readInt() != 0)

        override fun newArray(size: Int): Array<SeerTurnEvent?> = arrayOfNulls(size)
    }
}
