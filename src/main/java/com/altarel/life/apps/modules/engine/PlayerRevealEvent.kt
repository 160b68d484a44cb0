/*
 * Carries a player-reveal event holding a message, a player id, a photo URL and a role. Gson
 * decodes it with empty-string defaults for the strings and RoleType.UNKNOWN when the role key is
 * absent. It is parcelled as four strings, with the role stored under its enum constant name.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.enums.RoleType
import com.google.gson.annotations.SerializedName

data class PlayerRevealEvent(
    @field:SerializedName("message")
    val eventMessage: String = "",
    @field:SerializedName("player_id")
    val playerId: String = "",
    @field:SerializedName("player_photo_url")
    val playerPhotoUrl: String = "",
    @field:SerializedName("player_role")
    val role: RoleType = RoleType.UNKNOWN
) : GameEvent(), Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(eventMessage)
            writeString(playerId)
            writeString(playerPhotoUrl)
            // Storing the name rather than the ordinal ties the parcel to the constant names
            // instead of their declaration order.
            writeString(role.name)
        }
    }

    class Creator : Parcelable.Creator<PlayerRevealEvent> {
        override fun createFromParcel(parcel: Parcel): PlayerRevealEvent {
            // Reads the fields in write order, where valueOf throws IllegalArgumentException if
            // the stored name matches no RoleType constant.
            return PlayerRevealEvent(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RoleType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlayerRevealEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerRevealEvent> = Creator()
    }
}
