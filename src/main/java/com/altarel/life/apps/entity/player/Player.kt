/*
 * A player record that Gson maps to the three given JSON names and that can be written to and read
 * back from an Android Parcel. writeToParcel and CREATOR must keep the same field order, since the
 * parcel carries no field tags. Players sort by id alone, while data-class equality still compares
 * every constructor property.
 */
package com.altarel.life.apps.entity.player

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.enums.RoleType
import com.google.gson.annotations.SerializedName

data class Player(

        @field:SerializedName("player_id")
        var playerId: String = "",

        @field:SerializedName("player_name")
        var playerName: String? = null,

        @field:SerializedName("player_photo_url")
        var photoUrl: String? = null,

        var serialNo: Int = 0,
        var isHost: Boolean = false,
        var isDead: Boolean = false,
        var isLeft: Boolean = false,
        var isDisconnected: Boolean = false,
        var isQuit: Boolean = false,
        var isVoted: Boolean = false,
        var votingTargetForPlayers: MutableList<String> = mutableListOf(),
        var role: RoleType? = RoleType.UNKNOWN

) : Parcelable, Comparable<Player> {

    override fun describeContents(): Int {
        // Returns 0: the parcel carries only strings and ints, no file descriptors.
        return 0
    }

    /**
     * Only the ids are compared, in their natural string order; equal ids give 0.
     */
    override fun compareTo(other: Player): Int =
            playerId.compareTo(other.playerId)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        out.writeString(playerName)
        out.writeString(photoUrl)
        out.writeInt(serialNo)
        // Booleans go out as ints, 1 for true and 0 for false.
        out.writeInt((if (isHost) 1 else 0))
        out.writeInt((if (isDead) 1 else 0))
        out.writeInt((if (isLeft) 1 else 0))
        out.writeInt((if (isDisconnected) 1 else 0))
        out.writeInt((if (isQuit) 1 else 0))
        out.writeInt((if (isVoted) 1 else 0))
        out.writeStringList(votingTargetForPlayers)

        // A role is written as a 1 marker then the enum name; a null role writes just 0, so the
        // reader checks the marker before reading a string.
        role?.run {
            out.writeInt(1)
            out.writeString(name)
        } ?: out.writeInt(0)

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Player> = object : Parcelable.Creator<Player> {

            // Reads fields in the exact order writeToParcel wrote them; any non-zero int becomes
            // true, the id and voting list must be non-null or !! throws, and a role name that is
            // no RoleType constant makes valueOf throw.
            override fun createFromParcel(parcel: Parcel) =
                    Player(
                            playerId = parcel.readString()!!,
                            playerName = parcel.readString(),
                            photoUrl = parcel.readString(),
                            serialNo = parcel.readInt(),
                            isHost = parcel.readInt() != 0,
                            isDead = parcel.readInt() != 0,
                            isLeft = parcel.readInt() != 0,
                            isDisconnected = parcel.readInt() != 0,
                            isQuit = parcel.readInt() != 0,
                            isVoted = parcel.readInt() != 0,
                            votingTargetForPlayers = parcel.createStringArrayList()!!,
                            role = if (parcel.readInt() != 0) RoleType.valueOf(parcel.readString()!!) else null
                    )


            // Required by Parcelable.Creator for arrays; every slot starts null.
            override fun newArray(size: Int): Array<Player?> = arrayOfNulls(size)
        }
    }
}
