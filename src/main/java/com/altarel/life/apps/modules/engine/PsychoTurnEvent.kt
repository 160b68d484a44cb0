/*
 * Carries a psycho-turn update for one player together with an active flag. Gson maps the
 * player_id and active keys, and the parcel holds the id and then a 1/0 int.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PsychoTurnEvent(
        @SerializedName("player_id")
        val playerId: String = "",
        @SerializedName("active")
        val active: Boolean = false
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        out.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PsychoTurnEvent> {
        override fun createFromParcel(parcel: Parcel): PsychoTurnEvent {
            // Reads in write order, id first and then the flag, where any nonzero int means true.
            return PsychoTurnEvent(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PsychoTurnEvent?> {
            return arrayOfNulls(size)
        }
    }
}
