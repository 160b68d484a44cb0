/*
 * Gson-parsed billing product, optionally carrying its SkuDetails, that derives display price and
 * title strings from its raw fields.
 */
package com.altarel.life.apps.entity.product

import com.android.billingclient.api.SkuDetails
import java.util.Currency
import java.util.Locale
import com.google.gson.annotations.SerializedName

data class Product(
    @SerializedName("productId")
    var productId: String,
    @SerializedName("price_amount_micros")
    var priceAmountMicros: Long,
    @SerializedName("price_currency_code")
    var priceCurrencyCode: String,
    @SerializedName("title")
    var title: String,
    var skuDetails: SkuDetails? = null
) {
    /**
     * Micros to whole units, e.g. 1990000 becomes 1.99.
     */
    private val priceDouble: Double
        get() = (priceAmountMicros / 1_000_000.0)

    val priceWithCurrencySymbol: String
        get() {
            val currency = Currency.getInstance(priceCurrencyCode)
            val currencySymbol = currency.getSymbol(Locale.US)
            // String.format uses the default locale, so a comma decimal such as "1,99" becomes
            // "1.99"; the symbol is always taken in US locale.
            return "$currencySymbol${
                String.format(
                    "%.2f", priceDouble
                ).replace(",", ".")
            }"
        }

    val titleWithoutAppNameEnding: String
        get() = this.title.replace("(Werewolf Offline Party Games)", "")
}
