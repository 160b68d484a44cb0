/*
 * Records a priest result as a GameEvent. It holds the priest's player id, the target player id
 * and a success flag, which Gson maps from priest_player_id, player_id and successful. An Android
 * Parcel writes and reads these three in a fixed order, with the flag stored as an int.
 */
package com.altarel.life.apps.modules.engine

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ModeratorPriestResultsEvent(@SerializedName("priest_player_id")
                                       val priestPlayerId : String = "",
                                       @SerializedName("player_id")
                                       val playerId : String = "",
                                       @SerializedName("successful")
                                       val successful : Boolean = false)
    : GameEvent(),
        Parcelable
{

    class Creator : Parcelable.Creator<ModeratorPriestResultsEvent> {

        /**
         * Named arguments keep the reads in writeToParcel's order: the priest id, then the player
         * id, then the int flag. Any non-zero value counts as true.
         */
        override fun createFromParcel(parcel: Parcel): ModeratorPriestResultsEvent =
                ModeratorPriestResultsEvent(
                        priestPlayerId = parcel.readString()!!,
                        playerId = parcel.readString()!!,
                        successful = parcel.readInt() != 0
                )

        override fun newArray(size: Int): Array<ModeratorPriestResultsEvent?> = arrayOfNulls(size)

    }

    companion object
    {
        @JvmField
        val CREATOR: Parcelable.Creator<ModeratorPriestResultsEvent> = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int)
    {
        out.writeString(priestPlayerId)
        out.writeString(playerId)
        // The flag is stored as 1 or 0, which matches the != 0 test in Creator.
        out.writeInt(if (successful) 1 else 0)
    }
}
