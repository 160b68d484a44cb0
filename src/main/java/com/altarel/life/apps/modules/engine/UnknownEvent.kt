/*
 * Field-less GameEvent that still writes one int to its parcel, which the creator reads and drops.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable

/**
 * Being a plain class rather than a data class, two instances compare equal only by identity.
 */
class UnknownEvent: GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<UnknownEvent> {
        override fun createFromParcel(source: Parcel): UnknownEvent {
            // Consumes the int written by writeToParcel so the parcel position matches the write
            // side.
            source.readInt()
            return UnknownEvent()
        }

        override fun newArray(size: Int): Array<UnknownEvent?> = arrayOfNulls(size)
    }
}
