/*
 * Sleep event naming one player by id, filled by Gson from player_id and parcelled as that single
 * string, with the empty default giving Gson a no-arg constructor.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DetectiveSleepEvent(@field:SerializedName("player_id") val playerId: String = "") :
    SleepEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetectiveSleepEvent> = object : Parcelable.Creator<DetectiveSleepEvent> {

            // Reads the one string that writeToParcel stored for playerId.
            override fun createFromParcel(parcel: Parcel) = DetectiveSleepEvent(parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<DetectiveSleepEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }
}
