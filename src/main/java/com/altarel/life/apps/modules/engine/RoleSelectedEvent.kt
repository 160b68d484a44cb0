/*
 * Reports that a player selected a role, identified by the id from the player_id JSON key, and
 * parcels just that id string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class RoleSelectedEvent(
        @SerializedName("player_id")
        val playerId: String = ""
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RoleSelectedEvent> {
        override fun createFromParcel(parcel: Parcel): RoleSelectedEvent {
            // Reads back the single string that writeToParcel wrote, and a null read throws.
            return RoleSelectedEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<RoleSelectedEvent?> {
            return arrayOfNulls(size)
        }
    }

}
