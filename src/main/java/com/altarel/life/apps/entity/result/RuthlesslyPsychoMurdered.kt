/*
 * Holds a result for one murdered target id, using the murdered title and image. It goes through
 * an Android Parcel as a single string.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.werewolf.R

data class RuthlesslyPsychoMurdered(val psychoTargetId: String) : DayNightResultType(R.string.day_night_result_title_ruthlessly_murdered,
        R.mipmap.img_murdered), Parcelable {
    /**
     * Reads back the one string that writeToParcel writes. The !! throws if the parcel holds null
     * at that spot, but writeToParcel never writes one, since psychoTargetId is non-null.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(psychoTargetId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RuthlesslyPsychoMurdered> {
            override fun createFromParcel(parcel: Parcel): RuthlesslyPsychoMurdered {
                return RuthlesslyPsychoMurdered(parcel)
            }

            override fun newArray(size: Int): Array<RuthlesslyPsychoMurdered?> {
                return arrayOfNulls(size)
            }
        }
    }
}
