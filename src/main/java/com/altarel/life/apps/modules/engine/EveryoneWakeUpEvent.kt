/*
 * Holds one message string as a game event for waking everyone, read from the JSON key message and
 * carried in a Parcel. Its parcel form is just that string, written and read once.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EveryoneWakeUpEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : GameEvent(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EveryoneWakeUpEvent> {
        override fun createFromParcel(parcel: Parcel): EveryoneWakeUpEvent {
            return EveryoneWakeUpEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EveryoneWakeUpEvent?> {
            return arrayOfNulls(size)
        }
    }

}
