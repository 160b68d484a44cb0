/*
 * A payload with no fields that BroadcastDispatcher unparcels for BR_REFRESH_USER_INFO.
 * writeToParcel writes one int, and the creator reads it and discards it, which keeps parcel reads
 * and writes in step.
 */
package app.broadcast

import android.os.Parcel
import android.os.Parcelable

internal class RefreshUserInfoEvent : BroadcastPayload() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class RefreshUserInfoCreator : Parcelable.Creator<RefreshUserInfoEvent> {

        override fun createFromParcel(parcel: Parcel): RefreshUserInfoEvent {
            parcel.readInt()
            return RefreshUserInfoEvent()
        }

        override fun newArray(size: Int): Array<RefreshUserInfoEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = RefreshUserInfoEvent.RefreshUserInfoCreator()
    }
}
