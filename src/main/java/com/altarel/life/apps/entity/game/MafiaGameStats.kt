/*
 * Carries Mafia game counts: total and lost games, plus nullable wins per side. SerializedName
 * keys map JSON fields onto the backing fields, while writeToParcel and Creator must keep one
 * matching order of ints.
 */
package com.altarel.life.apps.entity.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MafiaGameStats(
        @field:SerializedName("games_played")
        var countOfTotalGames : Int = 0,
        @field:SerializedName("games_lost")
        var countOfLostGames : Int = 0,
        @field:SerializedName("wins_as_mafia")
        var countOfWinsAsMafia : Int? = null,
        @field:SerializedName("wins_as_villagers")
        var countOfWinsAsVillagers : Int? = null
) : Parcelable {

    companion object {
        /**
         * Android finds this static field by name to rebuild instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<MafiaGameStats> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(countOfTotalGames)
        out.writeInt(countOfLostGames)
        // Nullable counts go out as a flag, 0 or 1, then the value only if present: 3 writes 1,3
        // and null writes just 0.
        if (countOfWinsAsMafia == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countOfWinsAsMafia!!)
        }

        if (countOfWinsAsVillagers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countOfWinsAsVillagers!!)
        }
    }

    class Creator : Parcelable.Creator<MafiaGameStats> {
        override fun createFromParcel(parcel: Parcel): MafiaGameStats {
            // Starting from defaults leaves a win count null when its flag reads 0.
            val stats = MafiaGameStats()
            stats.countOfTotalGames = parcel.readInt()
            stats.countOfLostGames = parcel.readInt()

            if (parcel.readInt() != 0) {
                stats.countOfWinsAsMafia = parcel.readInt()
            }
            if (parcel.readInt() != 0) {
                stats.countOfWinsAsVillagers = parcel.readInt()
            }
            return stats
        }

        override fun newArray(size: Int): Array<MafiaGameStats?> {
            return arrayOfNulls(size)
        }
    }
}
