/*
 * Coin balance that Gson reads from "total_coin" and that is passed between Android components as
 * a Parcelable.
 */
package com.altarel.life.apps.entity.balance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.google.gson.annotations.SerializedName

@Parcelize
data class Balance(
    @SerializedName("total_coin")
    var totalCoin: Int = 0
) : Parcelable
