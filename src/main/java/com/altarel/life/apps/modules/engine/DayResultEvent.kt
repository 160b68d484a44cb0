/*
 * Game event carrying a list of day results, parcelled as a count followed by each result through
 * writeValue, which the creator reads back in that order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.result.DayNightResult

data class DayResultEvent(val results: List<DayNightResult> = ArrayList()) : GameEvent(),
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DayResultEvent> = object : Parcelable.Creator<DayResultEvent> {

            override fun createFromParcel(parcel: Parcel): DayResultEvent {
                val resultCount = parcel.readInt()
                val resultList: MutableList<DayNightResult?> = ArrayList(resultCount)

                for (i in 0 until resultCount) {
                    // Uses this class's loader so readValue can resolve the result class, so two
                    // results parcel as [2, r1, r2].
                    resultList.add(parcel.readValue(DayResultEvent::class.java.classLoader) as DayNightResult?)
                }

                // readValue yields nullable items, and this cast to a non-null list is not checked
                // at runtime.
                @Suppress("UNCHECKED_CAST")
                return DayResultEvent(resultList as List<DayNightResult>)
            }

            override fun newArray(size: Int) = arrayOfNulls<DayResultEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(results.size)
        for (result in results) {
            out.writeValue(result)
        }
    }
}
