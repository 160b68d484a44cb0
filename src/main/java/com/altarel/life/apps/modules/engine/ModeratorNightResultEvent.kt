/*
 * Bundles a list of DayNightResult as a GameEvent that can pass through an Android Parcel.
 * writeToParcel stores the count and then each result through writeValue, and Creator rebuilds the
 * list in the same order.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.result.DayNightResult

data class ModeratorNightResultEvent(val results: List<DayNightResult> = mutableListOf()) : GameEvent(), Parcelable {

    class Creator : Parcelable.Creator<ModeratorNightResultEvent> {

        /**
         * Creates a list of the count that was read, each element from readValue using this
         * class's loader. An empty list is written as 0 and gives back an empty list. The cast is
         * unchecked.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorNightResultEvent =
                ModeratorNightResultEvent(
                        MutableList(parcel.readInt())
                        { parcel.readValue(ModeratorNightResultEvent::class.java.classLoader) } as MutableList<DayNightResult>
                )

        override fun newArray(size: Int): Array<ModeratorNightResultEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorNightResultEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        // Writing the size first lets Creator know how many readValue calls to make before it
        // reads anything else.
        out.writeInt(results.size)
        for (result in results) out.writeValue(result)
    }
}
