/*
 * Wraps a list of DayNightResult values as a game event. It is parcelled as an element count
 * followed by each element, written with writeValue.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.result.DayNightResult

data class NightResultEvent(
    val results: List<DayNightResult> = mutableListOf()
) : GameEvent(), Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many values to read. An empty list
        // writes only 0.
        out.writeInt(results.size)
        results.forEach { out.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<NightResultEvent> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): NightResultEvent {
            val l = parcel.readInt()
            // Calls readValue once per index, in order, to build l elements. The cast is
            // unchecked, so a wrong element type surfaces only when an element is used.
            return NightResultEvent(MutableList<Any?>(l, { parcel.readValue(NightResultEvent::class.java.classLoader) }) as MutableList<DayNightResult>)
        }

        override fun newArray(size: Int): Array<NightResultEvent?> = arrayOfNulls(size)
    }
}
