/*
 * Carries a player id and an active flag as a game event, filled from the JSON keys player_id and
 * active and passed between Android components in a Parcel. writeToParcel and CREATOR must agree
 * on field order: the string first, then the flag.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorTurnEvent(
    @SerializedName("player_id")
    val playerId: String = "",
    @SerializedName("active")
    val active: Boolean = false
) : GameEvent(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerId)
        // The flag travels as an int, 1 for true and 0 for false; createFromParcel treats any
        // nonzero value as true.
        parcel.writeInt(if (active) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<DoctorTurnEvent> {
        override fun createFromParcel(parcel: Parcel): DoctorTurnEvent {
            // Reads in the same order writeToParcel wrote; the non-null assertion throws on a null
            // string.
            return DoctorTurnEvent(parcel.readString()!!, parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<DoctorTurnEvent?> {
            return arrayOfNulls(size)
        }
    }

}
