/*
 * Suspend wrappers forward coin purchase, verification, premium and history calls to the coin
 * proxy, and each converts its reply with toNetworkResult.
 */
package zd

import com.altarel.life.apps.entity.request.BuyCoinsRequest
import com.altarel.life.apps.entity.request.VerifyAndBuyCoinsRequest
import networking.toNetworkResult

suspend fun buyCoins(request: BuyCoinsRequest) = CoinApiHolder.coinApi.purchaseCoin(request).toNetworkResult()
/**
 * The second argument is always 25, so callers pick only the page.
 */
suspend fun getTransactions(page: Int) = CoinApiHolder.coinApi.getCoinHistory(page, 25).toNetworkResult()
suspend fun receivePremiumCoin() = CoinApiHolder.coinApi.getPremiumCoin().toNetworkResult()
suspend fun verifyCoinPurchase(request: VerifyAndBuyCoinsRequest) = CoinApiHolder.coinApi.verifyCoinPurchase(request).toNetworkResult()
