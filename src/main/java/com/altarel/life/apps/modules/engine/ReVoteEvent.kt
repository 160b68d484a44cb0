/*
 * Carries the message for a re-vote, which Gson maps from the message key and the parcel holds as
 * one string.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ReVoteEvent(
        @SerializedName("message")
        val eventMessage: String = ""
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(eventMessage)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ReVoteEvent> {
        override fun createFromParcel(parcel: Parcel): ReVoteEvent {
            // A null string in the parcel makes the non-null assertion throw instead of falling
            // back to the empty default.
            return ReVoteEvent(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<ReVoteEvent?> {
            return arrayOfNulls(size)
        }
    }

}
