/*
 * Event carrying one message, typed as a BadGuysNobodyKilledEvent so it can be handled with that
 * group. Gson fills it from "message", and it is parcelled as one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorWerewolfKilledNobodyEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : BadGuysNobodyKilledEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<ModeratorWerewolfKilledNobodyEvent> {
        override fun createFromParcel(parcel: Parcel): ModeratorWerewolfKilledNobodyEvent {
            // Reads back the one string that writeToParcel stores. The !! fails only if the parcel
            // was not written by this class.
            return ModeratorWerewolfKilledNobodyEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModeratorWerewolfKilledNobodyEvent?> = arrayOfNulls(size)
    }
}
