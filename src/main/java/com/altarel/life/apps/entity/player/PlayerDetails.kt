/*
 * Holds one player's state, with Gson serialized names for its JSON keys, and lets it be passed
 * between Android components as a Parcelable. getPlayer copies part of it into a Player, leaving
 * out revealRole, status, winner and turn. writeToParcel and Creator.createFromParcel must handle
 * the fields in the same order, because a Parcel is read back by position.
 */
package com.altarel.life.apps.entity.player

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.altarel.life.apps.enums.RoleType

/**
 * Captures player details.
 */
data class PlayerDetails(
    /** Id of player. */
    @SerializedName("player_id")
    var playerId: String = "",

    /** Name of player. */
    @SerializedName("player_name")
    var name: String = "",

    /** Photo of player. */
    @SerializedName("player_photo_url")
    var photoUrl: String = "",

    /** Role of player. */
    @SerializedName("role")
    var role: RoleType = RoleType.UNKNOWN,

    /** Is role shown for player. */
    @SerializedName("reveal_role")
    var revealRole: Boolean = false,

    /** Serial number of player. */
    @SerializedName("serial_no")
    var serialNo: Int = 0,

    @SerializedName("status")
    var status: Boolean = false,

    /** Whether the player has won/lost the game. */
    @SerializedName("winner")
    var winner: Boolean = false,

    /** Whether a player is host of the game. */
    @SerializedName("is_host")
    var isHost: Boolean = false,

    /** Whether the player is dead/alive. */
    @SerializedName("is_died")
    var isDied: Boolean = false,

    @SerializedName("left_game")
    var leftGame: Boolean = false,

    @SerializedName("turn")
    var turn: Boolean = false
) : Parcelable {

    /**
     * Builds a [Player] from these details.
     */
    fun getPlayer() = Player(
        playerId,
        name,
        photoUrl,
        serialNo,
        isHost,
        isDied,
        leftGame,
        role = role
    )

    /**
     * Writes the fields in declaration order. Role is written as its enum name, and each Boolean
     * as an Int where true is 1 and false is 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(playerId)
        out.writeString(name)
        out.writeString(photoUrl)
        out.writeString(role.name)
        out.writeInt(if(revealRole) 1 else 0)
        out.writeInt(serialNo)
        out.writeInt(if(status) 1 else 0)
        out.writeInt(if(winner) 1 else 0)
        out.writeInt(if(isHost) 1 else 0)
        out.writeInt(if(isDied) 1 else 0)
        out.writeInt(if(leftGame) 1 else 0)
        out.writeInt(if(turn) 1 else 0)
    }

    /**
     * Returning 0 declares that no special objects, such as file descriptors, are in the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlayerDetails> {
        /**
         * Reads the values back in the order writeToParcel wrote them, and any nonzero Int becomes
         * true. A null string makes the !! throw, and a role name that RoleType lacks makes
         * valueOf throw IllegalArgumentException.
         */
        override fun createFromParcel(parcel: Parcel): PlayerDetails {
            return PlayerDetails(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                RoleType.valueOf(parcel.readString()!!),
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        /**
         * Each slot of the returned array starts as null.
         */
        override fun newArray(size: Int): Array<PlayerDetails?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerDetails> = Creator()
    }
}
