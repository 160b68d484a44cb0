/*
 * Holds one message from the JSON key message and copies it to and from a Parcel as one string,
 * writing and reading it at the same position.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VillagersKilledNobodyEvent(
        @field:SerializedName("message")
        val eventMessage: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This string is the only parcelled field.
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<VillagersKilledNobodyEvent> {
        override fun createFromParcel(source: Parcel): VillagersKilledNobodyEvent =
            VillagersKilledNobodyEvent(source.readString()!!)

        override fun newArray(size: Int): Array<VillagersKilledNobodyEvent?> = arrayOfNulls(size)
    }
}
