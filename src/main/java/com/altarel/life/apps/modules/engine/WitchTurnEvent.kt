/*
 * Describes a witch's turn: the acting player, whether the turn is active, the target, and whether
 * kill, save and skip are offered. The parcel methods write all six fields in one fixed order, and
 * createFromParcel reads them back by position.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WitchTurnEvent(
    @SerializedName("player_id") val playerId: String = "",
    @SerializedName("active") val active: Boolean = false,
    @SerializedName(value = "werewolf_target_id", alternate = ["mafia_target_id"]) val targetId: String = "",
    @SerializedName("kill") val isKillAvailable: Boolean = false,
    @SerializedName("save") val isSaveAvailable: Boolean = false,
    var isSkipAvailable: Boolean = true
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(playerId)
        // Booleans are stored as the ints 1 or 0, and each readInt() != 0 turns them back into
        // booleans.
        parcel.writeInt(if (active) 1 else 0)
        parcel.writeString(targetId)
        parcel.writeInt(if (isKillAvailable) 1 else 0)
        parcel.writeInt(if (isSaveAvailable) 1 else 0)
        parcel.writeInt(if (isSkipAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WitchTurnEvent> {
        override fun createFromParcel(parcel: Parcel): WitchTurnEvent {
            return WitchTurnEvent(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WitchTurnEvent?> = arrayOfNulls(size)
    }
}
