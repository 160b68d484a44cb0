package com.altarel.life.apps.entity.balance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import pa.b_2

@Parcelize
data class Balance(
    @b_2("total_coin")
    var totalCoin: Int = 0
) : Parcelable
