/*
 * Sleep event for one player id, read by Gson from player_id, with the same single-string parcel
 * layout as the detective sleep event.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoctorSleepEvent(@field:SerializedName("player_id") val playerId: String = "") :
    SleepEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoctorSleepEvent> = object : Parcelable.Creator<DoctorSleepEvent> {

            // Reads the single string written for playerId.
            override fun createFromParcel(parcel: Parcel) = DoctorSleepEvent(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DoctorSleepEvent?>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Writes only playerId, the one field the creator reads back.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }
}
