/*
 * Game event carrying a single message string, mapped from the JSON key message and parcelled as
 * that one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AllMafiaTurnEvent(@field:SerializedName("message") val eventMessage: String = "") :
    GameEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllMafiaTurnEvent> = object : Parcelable.Creator<AllMafiaTurnEvent> {

            // Reads the string that writeToParcel stored, and the !! throws if a null string is
            // read here.
            override fun createFromParcel(parcel: Parcel) = AllMafiaTurnEvent(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AllMafiaTurnEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }
}
