/*
 * Reads the transaction list from the JSON key "docs", defaulting to an empty mutable list.
 */
package com.altarel.life.apps.entity.transaction

import com.google.gson.annotations.SerializedName

data class TransactionsHistory(
    @SerializedName("docs")
    var transactions: MutableList<Transaction> = emptyList<Transaction>().toMutableList()
)
