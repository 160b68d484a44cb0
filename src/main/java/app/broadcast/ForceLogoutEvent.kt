/*
 * A payload with no fields that BroadcastDispatcher unparcels for BR_FORCE_LOGOUT. writeToParcel
 * writes one int, and the creator reads it and discards it, which keeps reads and writes in step.
 */
package app.broadcast

import android.os.Parcel
import android.os.Parcelable

internal class ForceLogoutEvent : BroadcastPayload() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class ForceLogoutCreator : Parcelable.Creator<ForceLogoutEvent> {

        override fun createFromParcel(parcel: Parcel): ForceLogoutEvent {
            parcel.readInt()
            return ForceLogoutEvent()
        }

        override fun newArray(size: Int): Array<ForceLogoutEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = ForceLogoutEvent.ForceLogoutCreator()
    }
}
