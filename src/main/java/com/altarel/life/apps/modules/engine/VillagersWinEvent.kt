/*
 * A GameWinEvent carrying one message from JSON key message, parcelled as one string and rebuilt
 * by the creator.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VillagersWinEvent(
        @field:SerializedName("message")
        val eventMessage: String = "",
): GameWinEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the message is written, so nothing from GameWinEvent travels through the parcel.
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<VillagersWinEvent> {
        override fun createFromParcel(source: Parcel): VillagersWinEvent =
            VillagersWinEvent(source.readString()!!)

        override fun newArray(size: Int): Array<VillagersWinEvent?> = arrayOfNulls(size)
    }
}
