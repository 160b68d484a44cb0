/*
 * A GameWinEvent that carries one message string, which Gson reads from the message key. For an
 * Android Parcel that message is the only value written, and Creator reads it back from the same
 * position.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorFoolWinEvent(@SerializedName("message")
                                 val eventMessage : String = "") : GameWinEvent(),
                                                                   Parcelable
{

    class Creator : Parcelable.Creator<ModeratorFoolWinEvent> {

        /**
         * An empty message survives the round trip as an empty string. The !! fails only when the
         * parcel yields null.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorFoolWinEvent =
                ModeratorFoolWinEvent(parcel.readString()!!)

        override fun newArray(size: Int): Array<ModeratorFoolWinEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorFoolWinEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    // Writes only the message, so Creator must read exactly one string.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(eventMessage)
    }
}
