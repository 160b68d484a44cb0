/*
 * Carries a witch's turn options between Android components as a Parcelable and picks the title
 * string for that turn. writeToParcel and CREATOR must keep the same field order: two strings,
 * then three booleans as ints.
 */
package com.altarel.life.apps.entity.witch

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.werewolf.R

data class WitchTurnWrapped(
        val playerId: String,
        val targetId: String,
        val isKillAvailable: Boolean,
        val isSaveAvailable: Boolean,
        val isSkipAvailable: Boolean
) : Parcelable {

    /**
     * Chooses the title only from which of kill and save are offered. Skip plays no part, so a
     * turn with neither kill nor save gets the empty string resource.
     */
    val titleResId: Int get() {
        return when {
            isKillAvailable && isSaveAvailable -> R.string.role_turn_action_title_witch_save_kill
            isKillAvailable && !isSaveAvailable -> R.string.role_turn_action_title_witch_kill
            !isKillAvailable && isSaveAvailable -> R.string.role_turn_action_title_witch_save
            else -> R.string.empty
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        out.writeString(targetId)
        // Each boolean is stored as 1 or 0 and read back as true when nonzero.
        out.writeInt(if (isKillAvailable) 1 else 0)
        out.writeInt(if (isSaveAvailable) 1 else 0)
        out.writeInt(if (isSkipAvailable) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<WitchTurnWrapped> {
        override fun createFromParcel(parcel: Parcel): WitchTurnWrapped {
            // Reads the fields in the order they were written. A null string fails the non-null
            // assertion.
            return WitchTurnWrapped(
                    parcel.readString()!!, parcel.readString()!!,
                    parcel.readInt() != 0, parcel.readInt() != 0, parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<WitchTurnWrapped?> {
            return arrayOfNulls(size)
        }
    }
}
