/*
 * Wraps the ids of the active players in a game event that Gson fills from the player_ids key and
 * that Android can pass as a Parcelable, with just one string list in the parcel.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ActivePlayersChangedEvent(@field:SerializedName("player_ids") val playerIds: List<String> = emptyList()) :
    GameEvent(), Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActivePlayersChangedEvent> = object : Parcelable.Creator<ActivePlayersChangedEvent> {

            override fun createFromParcel(parcel: Parcel): ActivePlayersChangedEvent {
                // This must mirror writeToParcel, which writes only the list.
                return ActivePlayersChangedEvent(parcel.createStringArrayList()!!)
            }

            override fun newArray(size: Int) = arrayOfNulls<ActivePlayersChangedEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeStringList(playerIds)
    }
}
