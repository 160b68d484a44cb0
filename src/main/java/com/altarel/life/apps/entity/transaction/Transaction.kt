package com.altarel.life.apps.entity.transaction

import com.altarel.life.apps.enums.TransactionType

import pa.b_2

/**
 * Names differ from b_2 keys: title pairs with "type", type with "transaction_type"; id defaults
 * to "".
 */
data class Transaction(
    @b_2("_id")
    var id: String = "",
    @b_2("transaction_type")
    var type: TransactionType? = null,
    @b_2("game_name")
    var game: String? = null,
    @b_2("coin")
    var coins: Int? = null,
    @b_2("month")
    var month: String? = null,
    @b_2("type")
    var title: String? = null,
    @b_2("createdAt")
    var date: String? = null
)
