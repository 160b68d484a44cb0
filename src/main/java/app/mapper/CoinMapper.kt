package app.mapper

import com.altarel.life.apps.entity.coin.Coin
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.werewolf.R

/**
 * The shop rows of the coin packs the store lists, in the store's order.
 */
fun List<Product>.toCoins(): List<Coin> = map {
    Coin(
        iconResId = R.drawable.ic_buy_coins,
        title = it.titleWithoutAppNameEnding,
        price = it.priceWithCurrencySymbol,
        isPremium = false,
        productId = it.productId,
    )
}
