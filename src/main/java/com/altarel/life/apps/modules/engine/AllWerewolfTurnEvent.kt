/*
 * Game event carrying one message string, read by Gson from the message key, whose parcel holds a
 * single string, the same layout as the mafia turn event.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllWerewolfTurnEvent(@field:SerializedName("message") val eventMessage: String = "") :
    GameEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllWerewolfTurnEvent> = object : Parcelable.Creator<AllWerewolfTurnEvent> {

            // Order and type must match the single writeString call.
            override fun createFromParcel(parcel: Parcel) = AllWerewolfTurnEvent(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AllWerewolfTurnEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }
}
