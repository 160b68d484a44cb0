/*
 * Win event, a GameWinEvent subtype, that carries one message string. Gson maps it from the
 * "message" key, and it travels through a Parcel as that string alone.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorWerewolfWinEvent(
    @SerializedName("message")
    val eventMessage: String = ""
) : GameWinEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<ModeratorWerewolfWinEvent> {
        override fun createFromParcel(parcel: Parcel): ModeratorWerewolfWinEvent {
            // Mirrors writeToParcel exactly, one readString for the one writeString, so parcel
            // positions stay aligned.
            return ModeratorWerewolfWinEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ModeratorWerewolfWinEvent?> = arrayOfNulls(size)
    }
}
