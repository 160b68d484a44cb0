/*
 * Carries the message sent when voting is ready, mapped by Gson from the message key.
 * writeToParcel and createFromParcel move it as one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReadyToVoteEvent(
        @SerializedName("message")
        val eventMessage: String = ""
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReadyToVoteEvent> {
        override fun createFromParcel(parcel: Parcel): ReadyToVoteEvent {
            // Throws a NullPointerException if the parcel holds a null string here.
            return ReadyToVoteEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReadyToVoteEvent?> {
            return arrayOfNulls(size)
        }
    }

}
