/*
 * Game event holding a nullable witch_turn flag, parcelled as a presence int followed, only when
 * present, by a 0/1 value int.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AngelNightEvent(@field:SerializedName("witch_turn") val witchTurn: Boolean? = false) : GameEvent(),
    Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AngelNightEvent> = object : Parcelable.Creator<AngelNightEvent> {

            override fun createFromParcel(parcel: Parcel): AngelNightEvent {
                // The first int is the presence marker, so the second readInt runs only for
                // non-null values: null writes [0], true writes [1,1] and false writes [1,0].
                return AngelNightEvent(if (parcel.readInt() == 0) null else parcel.readInt() != 0)
            }

            override fun newArray(size: Int) = arrayOfNulls<AngelNightEvent?>(size)
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        if (witchTurn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (witchTurn) 1 else 0)
        }
    }
}
