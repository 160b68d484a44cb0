/*
 * A SleepEvent carrying one player id from JSON key player_id, parcelled as one string and rebuilt
 * from it.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WerewolfSleepEvent(
        @field:SerializedName("player_id")
        val playerId: String = "",
): SleepEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id is the only parcelled field.
        out.writeString(playerId)
    }

    companion object CREATOR : Parcelable.Creator<WerewolfSleepEvent> {
        override fun createFromParcel(source: Parcel): WerewolfSleepEvent =
            WerewolfSleepEvent(source.readString()!!)

        override fun newArray(size: Int): Array<WerewolfSleepEvent?> = arrayOfNulls(size)
    }
}
