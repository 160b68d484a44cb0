/*
 * Bundles a list of DayNightResult as a GameEvent that can pass through an Android Parcel.
 * writeToParcel stores the count and then each result through writeValue, and Creator rebuilds the
 * list in that same order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.result.DayNightResult

data class ModeratorDayResultEvent(val results: List<DayNightResult> = mutableListOf()) : GameEvent(), Parcelable {

    class Creator : Parcelable.Creator<ModeratorDayResultEvent> {

        /**
         * Builds a list of the count that was read and fills each slot with readValue, so a count
         * of 2 gives [r0, r1]. readValue looks up element classes with this class's loader, and
         * the cast to the list type is unchecked.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorDayResultEvent =
                ModeratorDayResultEvent(
                        MutableList(parcel.readInt())
                        { parcel.readValue(ModeratorDayResultEvent::class.java.classLoader) } as MutableList<DayNightResult>
                )

        override fun newArray(size: Int): Array<ModeratorDayResultEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorDayResultEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // The count must come first, because Creator reads it to size the list before it reads any
        // element.
        out.writeInt(results.size)
        for (result in results) out.writeValue(result)
    }
}
