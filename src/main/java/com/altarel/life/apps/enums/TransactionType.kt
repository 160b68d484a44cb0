/*
 * Debit or credit transactions, each with a minus or plus icon.
 */
package com.altarel.life.apps.enums

import androidx.annotation.DrawableRes
import com.altarel.life.apps.werewolf.R
import com.google.gson.annotations.SerializedName

enum class TransactionType(
    @DrawableRes val transactionTypeIconResId: Int
) {
    /**
     * Serialized as lowercase "debit" and "credit".
     */
    @SerializedName("debit")
    DEBIT(R.drawable.ic_minus_main_black),
    @SerializedName("credit")
    CREDIT(R.drawable.ic_plus_main_black)
}
