/*
 * Carries one message string from the JSON key message, and parcels it as a single string that the
 * creator reads back into the constructor.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VillagersDiscussionEvent(
        @field:SerializedName("message")
        val eventMessage: String = "",
): GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // This single string is all the parcelled state.
        out.writeString(eventMessage)
    }

    companion object CREATOR : Parcelable.Creator<VillagersDiscussionEvent> {
        override fun createFromParcel(source: Parcel): VillagersDiscussionEvent =
            VillagersDiscussionEvent(source.readString()!!)

        override fun newArray(size: Int): Array<VillagersDiscussionEvent?> = arrayOfNulls(size)
    }
}
