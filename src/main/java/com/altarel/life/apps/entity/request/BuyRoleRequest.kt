/*
 * Carries a game's id, code and role list, both as a Gson request body and as a Parcelable.
 * writeToParcel and Creator must agree on the same order: two strings, a role count, then each
 * role's own parcel data.
 */
package com.altarel.life.apps.entity.request

import android.os.Parcel
import android.os.Parcelable
import com.altarel.life.apps.entity.role.BuyingRole
import com.google.gson.annotations.SerializedName

data class BuyRoleRequest(
    @SerializedName("_id")
    var gameId: String = "",
    @SerializedName("game_code")
    var gameCode: String = "",
    @SerializedName("role")
    val roles: List<BuyingRole> = arrayListOf()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(gameId)
        parcel.writeString(gameCode)
        // Roles are written as a count followed by each role's own parcel data
        parcel.writeInt(roles.size)
        for (role in roles) {
            role.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returns 0 because no file descriptors are written to the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<BuyRoleRequest> {
        override fun createFromParcel(parcel: Parcel): BuyRoleRequest {
            // The !! throws if a null string was written, so both strings must be present in the
            // parcel.
            val gameId = parcel.readString()!!
            val gameCode = parcel.readString()!!
            // The count says how many roles follow; for example, 2 means two consecutive
            // BuyingRole records are decoded by BuyingRole.CREATOR.
            val size = parcel.readInt()
            val roles = ArrayList<BuyingRole>(size)
            for (i in 0 until size) {
                roles.add(BuyingRole.CREATOR.createFromParcel(parcel))
            }
            return BuyRoleRequest(gameId, gameCode, roles)
        }

        override fun newArray(size: Int): Array<BuyRoleRequest?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BuyRoleRequest> = Creator()
    }
}
