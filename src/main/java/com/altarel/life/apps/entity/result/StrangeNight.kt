/*
 * Holds a result that carries one target id under the strange-night title while using the murdered
 * image. It goes through an Android Parcel as a single string.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.werewolf.R

data class StrangeNight(val witchTargetId: String) : DayNightResultType(R.string.day_night_result_title_strange_night,
        R.mipmap.img_murdered), Parcelable {
    /**
     * Must read exactly what writeToParcel writes, one non-null string; reading a null there makes
     * !! throw.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(witchTargetId)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<StrangeNight> {
            override fun createFromParcel(parcel: Parcel): StrangeNight {
                return StrangeNight(parcel)
            }

            override fun newArray(size: Int): Array<StrangeNight?> {
                return arrayOfNulls(size)
            }
        }
    }
}
