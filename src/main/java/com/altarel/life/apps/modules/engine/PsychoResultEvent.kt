/*
 * Carries a list of day/night results, parcelled as a count followed by each element written with
 * writeValue. createFromParcel reads the count, then that many values, and casts the list back.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.result.DayNightResult

data class PsychoResultEvent(
        val results: List<DayNightResult> = ArrayList()
) : GameEvent(), Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count comes first so the reader knows how many values follow, and an empty list
        // writes only 0.
        out.writeInt(results.size)
        results.forEach {
            // Each element must be a type that Parcel.writeValue supports, or writing throws.
            out.writeValue(it)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PsychoResultEvent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PsychoResultEvent {
            val size = parcel.readInt()
            // Items are read as written, without a per-item type check
            val results = ArrayList<Any?>(size)
            for (i in 0 until size) {
                results.add(parcel.readValue(PsychoResultEvent::class.java.classLoader))
            }
            return PsychoResultEvent(results as List<DayNightResult>)
        }

        override fun newArray(size: Int): Array<PsychoResultEvent?> {
            return arrayOfNulls(size)
        }
    }
}
