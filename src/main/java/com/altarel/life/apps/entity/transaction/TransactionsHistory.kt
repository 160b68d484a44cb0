package com.altarel.life.apps.entity.transaction

import pa.b_2

/**
 * transactions pairs with the "docs" key, and each instance defaults to its own empty mutable
 * list.
 */
data class TransactionsHistory(
    @b_2("docs")
    var transactions: MutableList<Transaction> = emptyList<Transaction>().toMutableList()
)
