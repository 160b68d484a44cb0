/*
 * Holds one message string as a sleep event, read from the JSON key message and carried between
 * Android components in a Parcel. The single string that writeToParcel writes is all
 * createFromParcel reads back.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class EveryoneSleepEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : SleepEvent(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<EveryoneSleepEvent> {
        override fun createFromParcel(parcel: Parcel): EveryoneSleepEvent {
            // Throws if the parcel holds a null string here, but eventMessage is non-null, so
            // writeToParcel never writes one.
            return EveryoneSleepEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<EveryoneSleepEvent?> {
            return arrayOfNulls(size)
        }
    }

}
