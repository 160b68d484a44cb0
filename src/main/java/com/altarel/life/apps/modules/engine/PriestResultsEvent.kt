/*
 * Carries the outcome of a priest action: the priest's player id, the target player id, and
 * whether it succeeded. Gson fills it from the JSON keys in the annotations. Android parcels it as
 * two strings followed by an int flag.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriestResultsEvent(
        @SerializedName("priest_player_id")
        val priestPlayerId: String = "",
        @SerializedName("player_id")
        val playerId: String = "",
        @SerializedName("successful")
        val successful: Boolean = false
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(priestPlayerId)
        out.writeString(playerId)
        // The Boolean is stored as 1 or 0, and createFromParcel treats any nonzero int as true, so
        // the two must read fields in this same order.
        out.writeInt((if (successful) 1 else 0))
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriestResultsEvent> {
        override fun createFromParcel(parcel: Parcel): PriestResultsEvent {
            return PriestResultsEvent(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PriestResultsEvent?> {
            return arrayOfNulls(size)
        }
    }

}
