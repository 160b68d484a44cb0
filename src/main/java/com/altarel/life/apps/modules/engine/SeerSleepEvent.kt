/*
 * Carries a seer player's id for a sleep event. It extends SleepEvent, takes the id from the
 * player_id JSON key, and parcels it as one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeerSleepEvent(
        @SerializedName("player_id")
        val playerId: String = ""
) : SleepEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeerSleepEvent> {
        override fun createFromParcel(parcel: Parcel): SeerSleepEvent {
            return SeerSleepEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SeerSleepEvent?> {
            return arrayOfNulls(size)
        }
    }

}
