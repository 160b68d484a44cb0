package com.altarel.life.apps.enums

import androidx.annotation.DrawableRes
import com.altarel.life.apps.werewolf.R
import pa.b_2

/**
 * DEBIT maps to a minus icon and CREDIT to a plus icon.
 */
enum class TransactionType(
    @DrawableRes val transactionTypeIconResId: Int
) {
    @b_2("debit")
    DEBIT(R.drawable.ic_minus_main_black),
    @b_2("credit")
    CREDIT(R.drawable.ic_plus_main_black)
}
