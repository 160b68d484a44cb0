package com.altarel.life.apps.entity.transaction

import com.altarel.life.apps.enums.TransactionType

import com.google.gson.annotations.SerializedName

/**
 * Names differ from SerializedName keys: title pairs with "type", type with "transaction_type"; id defaults
 * to "".
 */
data class Transaction(
    @SerializedName("_id")
    var id: String = "",
    @SerializedName("transaction_type")
    var type: TransactionType? = null,
    @SerializedName("game_name")
    var game: String? = null,
    @SerializedName("coin")
    var coins: Int? = null,
    @SerializedName("month")
    var month: String? = null,
    @SerializedName("type")
    var title: String? = null,
    @SerializedName("createdAt")
    var date: String? = null
)
