/*
 * Game event that carries one message string. Gson fills it from the "message" key, and it is sent
 * through a Parcel as that single string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorVillagersKilledNobodyEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<ModeratorVillagersKilledNobodyEvent> {
        override fun createFromParcel(parcel: Parcel): ModeratorVillagersKilledNobodyEvent {
            // The single field is written with writeString from a non-null property, so the !! on
            // readString holds for parcels this class wrote.
            return ModeratorVillagersKilledNobodyEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModeratorVillagersKilledNobodyEvent?> = arrayOfNulls(size)
    }
}
