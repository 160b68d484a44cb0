/*
 * Carries the list of player ids for a mafia turn as a GameEvent. Gson fills the list from the
 * player_id key, and an Android Parcel writes and reads it as one string list.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MafiaTurnEvent(@SerializedName("player_id")
                          val playerId : List<String> = emptyList())
    : GameEvent(),
        Parcelable
{

    class Creator : Parcelable.Creator<MafiaTurnEvent> {

        /**
         * Reads back the list that writeToParcel wrote. The !! throws if the parcel yields null at
         * this position.
         */
        override fun createFromParcel(parcel: Parcel): MafiaTurnEvent =
        MafiaTurnEvent(parcel.createStringArrayList()!!)

        override fun newArray(size: Int): Array<MafiaTurnEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<MafiaTurnEvent> = Creator()
    }

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeStringList(playerId)
    }

    override fun describeContents(): Int = 0

}
