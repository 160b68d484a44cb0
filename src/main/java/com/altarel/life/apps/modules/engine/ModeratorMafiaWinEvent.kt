/*
 * A GameWinEvent that holds one message string from the message key. writeToParcel puts that
 * string into an Android Parcel, and Creator restores it with a matching readString.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorMafiaWinEvent(@SerializedName("message")
                                   val eventMessage : String = "")
    : GameWinEvent(),
        Parcelable
{

    class Creator : Parcelable.Creator<ModeratorMafiaWinEvent> {

        /**
         * Must stay in step with writeToParcel, which writes one string. The !! throws if the
         * parcel returns null.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorMafiaWinEvent =
                ModeratorMafiaWinEvent(parcel.readString()!!)

        override fun newArray(size: Int): Array<ModeratorMafiaWinEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorMafiaWinEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(eventMessage)
    }
}
