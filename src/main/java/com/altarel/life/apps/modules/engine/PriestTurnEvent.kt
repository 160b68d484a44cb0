/*
 * Carries a single message string for the priest's turn, which Gson maps from the message key and
 * the parcel holds as one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PriestTurnEvent(
        @SerializedName("message")
        val eventMessage: String = ""
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PriestTurnEvent> {
        override fun createFromParcel(parcel: Parcel): PriestTurnEvent {
            // A null string in the parcel makes the non-null assertion throw a
            // NullPointerException.
            return PriestTurnEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<PriestTurnEvent?> {
            return arrayOfNulls(size)
        }
    }

}
