/*
 * Carries Werewolf game counts: total and lost games, plus nullable wins as werewolf, villagers
 * and fool. SerializedName keys map JSON fields onto the backing fields. writeToParcel and Creator
 * share one fixed order of ints, so adding or moving a field means changing both in step.
 */
package com.altarel.life.apps.entity.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class WerewolfGameStats(
        @field:SerializedName("games_played")
        var countOfTotalGames : Int = 0,
        @field:SerializedName("games_lost")
        var countOfLostGames : Int = 0,
        @field:SerializedName("wins_as_werewolf")
        var countOfWinsAsWerewolf : Int? = null,
        @field:SerializedName("wins_as_villagers")
        var countOfWinsAsVillagers : Int? = null,
        @field:SerializedName("wins_as_fool")
        var countOfWinsAsFool : Int? = null
) : Parcelable {

    companion object {
        /**
         * Android reads this static field by name when rebuilding instances from a Parcel.
         */
        @JvmField val CREATOR: Parcelable.Creator<WerewolfGameStats> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(countOfTotalGames)
        out.writeInt(countOfLostGames)
        // Each nullable count writes a flag, 0 or 1, and the value only if present, so one object
        // takes from 5 ints, all null, to 8, all set.
        if (countOfWinsAsWerewolf == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countOfWinsAsWerewolf!!)
        }
        if (countOfWinsAsVillagers == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countOfWinsAsVillagers!!)
        }

        if (countOfWinsAsFool == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(countOfWinsAsFool!!)
        }
    }

    class Creator : Parcelable.Creator<WerewolfGameStats> {
        override fun createFromParcel(parcel: Parcel): WerewolfGameStats {
            // Defaults keep a win count null whenever its flag reads 0.
            val stats = WerewolfGameStats()
            stats.countOfTotalGames = parcel.readInt()
            stats.countOfLostGames = parcel.readInt()

            // Any nonzero flag counts as present, not just 1.
            if (parcel.readInt() != 0) {
                stats.countOfWinsAsWerewolf = parcel.readInt()
            }
            if (parcel.readInt() != 0) {
                stats.countOfWinsAsVillagers = parcel.readInt()
            }
            if (parcel.readInt() != 0) {
                stats.countOfWinsAsFool = parcel.readInt()
            }
            return stats
        }

        override fun newArray(size: Int): Array<WerewolfGameStats?> {
            return arrayOfNulls(size)
        }
    }
}
