/*
 * Holds a role offer with a name and a coin price. Gson fills it from the role_name and coin keys,
 * and it also travels through an Android Parcel. Every parameter has a default, so a key missing
 * from the JSON leaves an empty name or a price of 0.
 */
package com.altarel.life.apps.entity.role

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class BuyingRole(@SerializedName("role_name") var name: String = "",
                      @SerializedName("coin") var price: Int = 0): Parcelable {

    /**
     * Reads the name and then the price, the same order in which writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readInt()) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out){
            writeString(name)
            writeInt(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BuyingRole> {
            override fun createFromParcel(parcel: Parcel): BuyingRole {
                return BuyingRole(parcel)
            }

            override fun newArray(size: Int): Array<BuyingRole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
