/*
 * A BadGuysNobodyKilledEvent that carries one message string, which Gson maps from the message
 * key. It travels through an Android Parcel as that single string, written by writeToParcel and
 * read back by Creator.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorMafiaKilledNobodyEvent(@SerializedName("message")
                                           val eventMessage : String = "")
    : BadGuysNobodyKilledEvent(),
      Parcelable
{

    class Creator : Parcelable.Creator<ModeratorMafiaKilledNobodyEvent>
    {

        override fun createFromParcel(parcel: Parcel): ModeratorMafiaKilledNobodyEvent =
                ModeratorMafiaKilledNobodyEvent(parcel.readString()!!)

        override fun newArray(size: Int): Array<ModeratorMafiaKilledNobodyEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorMafiaKilledNobodyEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    // The message is the only parcel value, which matches the single readString in Creator. An
    // empty message is written and read back as empty.
    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(eventMessage)
    }
}
