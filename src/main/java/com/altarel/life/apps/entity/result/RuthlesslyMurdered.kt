/*
 * Holds a result shown with the murdered title and image: a list of string and role pairs plus a
 * flag, sent through an Android Parcel. writeToParcel and the Parcel constructor must keep the
 * same field order: count, then the pairs, then the flag.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.werewolf.R

data class RuthlesslyMurdered(val targets: List<Pair<String, RoleType>>, val savedByDoctorButAlas: Boolean = false) : DayNightResultType(R.string.day_night_result_title_ruthlessly_murdered,
        R.mipmap.img_murdered), Parcelable {
    /**
     * Reads the count first so the list can be presized and exactly that many pairs read back; a
     * count of 0 gives an empty list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt().let { count ->
                ArrayList<Pair<String, RoleType>>(count).apply {
                    repeat(count) {
                        add(parcel.readSerializable() as Pair<String, RoleType>)
                    }
                }
            },
            parcel.readInt() != 0)

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeInt(targets.size)
            targets.forEach {
                writeSerializable(it)
            }
            // The boolean travels as an int, 1 for true, and reads back as true for any nonzero
            // value.
            writeInt(if (savedByDoctorButAlas) 1 else 0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RuthlesslyMurdered> {
            override fun createFromParcel(parcel: Parcel): RuthlesslyMurdered {
                return RuthlesslyMurdered(parcel)
            }

            override fun newArray(size: Int): Array<RuthlesslyMurdered?> {
                return arrayOfNulls(size)
            }
        }
    }
}
