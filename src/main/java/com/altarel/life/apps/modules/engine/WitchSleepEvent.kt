/*
 * Records a witch's sleep event as a player ID plus an optional ActionType. The parcel holds no
 * field names, so createFromParcel must read in the same order writeToParcel writes.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.enums.ActionType
import com.google.gson.annotations.SerializedName

data class WitchSleepEvent(
    @SerializedName("player_id") val playerId: String = "",
    @SerializedName("action") var action: ActionType? = null
) : SleepEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerId)
        // A 0 or 1 flag comes before the action so a null action can be told apart from a set one,
        // which is stored by its enum name.
        if (action == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(action!!.name)
        }
    }

    companion object CREATOR : Parcelable.Creator<WitchSleepEvent> {
        override fun createFromParcel(parcel: Parcel): WitchSleepEvent {
            val playerId = parcel.readString()!!
            val action = if (parcel.readInt() == 0) {
                null
            } else {
                // valueOf throws IllegalArgumentException if the stored name matches no ActionType
                // constant.
                ActionType.valueOf(parcel.readString()!!)
            }
            return WitchSleepEvent(playerId, action)
        }

        override fun newArray(size: Int): Array<WitchSleepEvent?> = arrayOfNulls(size)
    }
}
