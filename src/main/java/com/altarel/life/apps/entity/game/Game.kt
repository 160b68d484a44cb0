/*
 * Describes a game's settings, its host and its players, for JSON mapping and for passing between
 * Android components as a Parcelable. Gson fills the fields by the serialized names. writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order, because a parcel is
 * read strictly by position. Each nullable field is written as a 0 or 1 marker, followed by its
 * value only when the marker is 1. The player list is written as a count followed by that many
 * entries.
 */
package com.altarel.life.apps.entity.game

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.entity.player.PlayerDetails
import com.altarel.life.apps.enums.ModeratedByType

data class Game(
    @SerializedName("_id")
    var id: String = "",

    @SerializedName("number_of_player")
    var numberOfPlayers: Int = 0,

    @SerializedName("moderated_by")
    var moderatedByType: ModeratedByType? = null,

    @SerializedName("is_moderator_role")
    var isModeratorRole: Boolean = false,

    @SerializedName("host_moderator")
    var hostModerator: Boolean = false,

    @SerializedName("is_werewolf_coordination")
    var isBadGuyCoordination: Boolean = false,

    @SerializedName("allow_role_choices")
    var isAllowRoleChoices: Boolean = false,

    @SerializedName("is_superwolf_role")
    var isSuperwolfRoleEnable: Boolean = false,

    @SerializedName("is_witch_role")
    var isWitchRoleEnable: Boolean = false,

    @SerializedName("is_psycho_role")
    var isPsychoRoleEnable: Boolean = false,

    @SerializedName("is_priest_role")
    var isPriestRoleEnable: Boolean = false,

    @SerializedName("is_fool_role")
    var isFoolRoleEnable: Boolean = false,

    @SerializedName("is_angel_role")
    var isAngelRoleEnable: Boolean = false,

    @SerializedName("hide_player_identity")
    var isHidePlayerIdentity: Boolean = false,

    @SerializedName("game_success")
    var isGameSuccess: Boolean = false,

    @SerializedName("game_code")
    var gameCode: String = "",

    @SerializedName("host_player")
    var host: Player? = null,

    @SerializedName("total_coin")
    var totalCoin: Int? = null,

    @SerializedName("players")
    var players: MutableList<PlayerDetails> = mutableListOf(),
) : Parcelable {

    // Returns the first player whose isHost flag is set. It returns null when the list is empty or
    // no player is flagged.
    fun findHost(): PlayerDetails? {
        return this.players.firstOrNull {
            it.isHost
        }
    }

    val isModeratedByVisible: Boolean get() {
        return true
    }

    val isSpecialCharactersVisible: Boolean get() {
        return true
    }

    // True if at least one of the six role flags is set. For example, a game with only the witch
    // role enabled gives true, and a game with none enabled gives false.
    val isAnySpecialCharactersSelectedByHost: Boolean get() {
        return isSuperwolfRoleEnable || isWitchRoleEnable || isPsychoRoleEnable || isPriestRoleEnable || isFoolRoleEnable || isAngelRoleEnable
    }

    override fun describeContents(): Int {
        return 0
    }

    // Any field added or reordered here must be changed in the same place in createFromParcel, or
    // every later read will be shifted out of position.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeInt(numberOfPlayers)

        // The enum is stored by its constant name and read back with valueOf, so renaming a
        // constant breaks parcels written under the old name.
        if (moderatedByType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(moderatedByType!!.name)
        }

        // Booleans are written as 1 or 0. The reader treats any nonzero value as true.
        out.writeInt(if (isModeratorRole) 1 else 0)
        out.writeInt(if (hostModerator) 1 else 0)
        out.writeInt(if (isBadGuyCoordination) 1 else 0)
        out.writeInt(if (isAllowRoleChoices) 1 else 0)
        out.writeInt(if (isSuperwolfRoleEnable) 1 else 0)
        out.writeInt(if (isWitchRoleEnable) 1 else 0)
        out.writeInt(if (isPsychoRoleEnable) 1 else 0)
        out.writeInt(if (isPriestRoleEnable) 1 else 0)
        out.writeInt(if (isFoolRoleEnable) 1 else 0)
        out.writeInt(if (isAngelRoleEnable) 1 else 0)
        out.writeInt(if (isHidePlayerIdentity) 1 else 0)
        out.writeInt(if (isGameSuccess) 1 else 0)
        out.writeString(gameCode)

        // The host's fields are written inline by its own writeToParcel, and Player.CREATOR reads
        // them back at the same position.
        if (host == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            host!!.writeToParcel(out, flags)
        }

        if (totalCoin == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(totalCoin!!)
        }
        
        // Write players list
        out.writeInt(players.size)
        for (player in players) {
            player.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Game> {
        override fun createFromParcel(parcel: Parcel): Game {
            // The !! throws if the string read is null. The writer always writes id and gameCode
            // from non-null fields.
            val id = parcel.readString()!!
            val numberOfPlayers = parcel.readInt()
            val moderatedBy = if (parcel.readInt() == 0) null else ModeratedByType.valueOf(parcel.readString()!!)
            val isModeratorRole = parcel.readInt() != 0
            val isHostModerator = parcel.readInt() != 0
            // This value belongs to isBadGuyCoordination. It lands there only because the
            // constructor call below passes its arguments in declaration order.
            val isHostWerewolf = parcel.readInt() != 0
            val isRoleChoice = parcel.readInt() != 0
            val isSuperWolfRole = parcel.readInt() != 0
            val isWitchRole = parcel.readInt() != 0
            val isPsychoRole = parcel.readInt() != 0
            val isPriestRole = parcel.readInt() != 0
            val isFoolRole = parcel.readInt() != 0
            val isAngelRole = parcel.readInt() != 0
            val isHidePlayerIdentity = parcel.readInt() != 0
            val isGameSuccess = parcel.readInt() != 0
            val gameCode = parcel.readString()!!
            
            val host = if (parcel.readInt() == 0) null else Player.CREATOR.createFromParcel(parcel)
            
            // The marker is tested with != 0 here but with == 0 elsewhere. The result is the same:
            // a marker of 0 gives null.
            val totalCoin = if (parcel.readInt() != 0) parcel.readInt() else null
            
            val playersSize = parcel.readInt()
            val players = ArrayList<PlayerDetails>(playersSize)
            for (i in 0 until playersSize) {
                players.add(PlayerDetails.CREATOR.createFromParcel(parcel))
            }

            // The arguments are positional, so their order must match the order of the constructor
            // parameters exactly.
            return Game(
                id,
                numberOfPlayers,
                moderatedBy,
                isModeratorRole,
                isHostModerator,
                isHostWerewolf,
                isRoleChoice,
                isSuperWolfRole,
                isWitchRole,
                isPsychoRole,
                isPriestRole,
                isFoolRole,
                isAngelRole,
                isHidePlayerIdentity,
                isGameSuccess,
                gameCode,
                host,
                totalCoin,
                players
            )
        }

        override fun newArray(size: Int): Array<Game?> {
            return arrayOfNulls(size)
        }
    }
}
