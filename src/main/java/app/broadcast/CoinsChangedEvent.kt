/*
 * A payload with no fields that BroadcastDispatcher unparcels for BR_TOTAL_COUNT_OF_COINS_CHANGED.
 * writeToParcel writes one int, and the creator reads it and discards it, which keeps reads and
 * writes in step.
 */
package app.broadcast

import android.os.Parcel
import android.os.Parcelable

internal class CoinsChangedEvent : BroadcastPayload() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class CoinsChangedCreator : Parcelable.Creator<CoinsChangedEvent> {

        override fun createFromParcel(parcel: Parcel): CoinsChangedEvent {
            parcel.readInt()
            return CoinsChangedEvent()
        }

        override fun newArray(size: Int): Array<CoinsChangedEvent?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR = CoinsChangedCreator()
    }
}
