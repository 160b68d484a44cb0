/*
 * Wraps the message announcing a werewolf win, read from the JSON key message, and parcels it by
 * writing and reading that single string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WerewolfWinEvent(
    @SerializedName("message") val eventMessage: String = ""
) : GameWinEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<WerewolfWinEvent> {
        override fun createFromParcel(parcel: Parcel): WerewolfWinEvent {
            // The !! throws if a null message was written.
            return WerewolfWinEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<WerewolfWinEvent?> = arrayOfNulls(size)
    }
}
