/*
 * A BadGuysNobodyKilledEvent with one message from JSON key message, parcelled as one string and
 * read back at the same position.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WerewolfKilledNobodyEvent(
    @field:SerializedName("message")
    val eventMessage: String = "",
    ): BadGuysNobodyKilledEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Only the message is written, so nothing from BadGuysNobodyKilledEvent travels through
        // the parcel.
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<WerewolfKilledNobodyEvent> {
        override fun createFromParcel(source: Parcel): WerewolfKilledNobodyEvent =
            WerewolfKilledNobodyEvent(source.readString()!!)

        override fun newArray(size: Int): Array<WerewolfKilledNobodyEvent?> = arrayOfNulls(size)
    }
}
