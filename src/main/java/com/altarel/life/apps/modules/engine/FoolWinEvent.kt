/*
 * Holds one message string as a game win event, read from the JSON key message and carried in a
 * Parcel. writeToParcel stores only that string, and createFromParcel rebuilds the event from it.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FoolWinEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : GameWinEvent(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventMessage)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<FoolWinEvent> {
        override fun createFromParcel(parcel: Parcel): FoolWinEvent {
            return FoolWinEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<FoolWinEvent?> {
            return arrayOfNulls(size)
        }
    }

}
