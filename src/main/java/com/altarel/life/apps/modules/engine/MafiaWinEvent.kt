/*
 * A GameWinEvent that carries one message string, which Gson maps from the message key. In an
 * Android Parcel that string is the only value, written by writeToParcel and read back by Creator.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MafiaWinEvent(@SerializedName("message")
                         val eventMessage : String = "")
    : GameWinEvent(),
        Parcelable
{

    class Creator : Parcelable.Creator<MafiaWinEvent> {

        /**
         * Reads the single string that writeToParcel wrote. The !! throws only if null comes back.
         */
        override fun createFromParcel(parcel: Parcel): MafiaWinEvent =
                MafiaWinEvent(parcel.readString()!!)

        override fun newArray(size: Int): Array<MafiaWinEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<MafiaWinEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(eventMessage)
    }
}
