/*
 * A payload with no fields that BroadcastDispatcher unparcels for BR_USER_PREMIUM_STATUS_CHANGED.
 * writeToParcel writes one int, and the creator reads it and discards it, which keeps reads and
 * writes in step.
 */
package app.broadcast

import android.os.Parcel
import android.os.Parcelable

internal class PremiumStatusEvent : BroadcastPayload() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class PremiumStatusCreator : Parcelable.Creator<PremiumStatusEvent> {

        override fun createFromParcel(parcel: Parcel): PremiumStatusEvent {
            parcel.readInt()
            return PremiumStatusEvent()
        }

        override fun newArray(size: Int): Array<PremiumStatusEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = PremiumStatusCreator()
    }
}
