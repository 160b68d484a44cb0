/*
 * Win event, a GameWinEvent subtype, that carries one message string. Gson reads it from the
 * "message" key, and it is parcelled as that single string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorVillagersWinEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : GameWinEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<ModeratorVillagersWinEvent> {
        override fun createFromParcel(parcel: Parcel): ModeratorVillagersWinEvent {
            // Rebuilds the event from the one string that writeToParcel wrote. Any field added
            // later must be written and read in the same order.
            return ModeratorVillagersWinEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModeratorVillagersWinEvent?> = arrayOfNulls(size)
    }
}
