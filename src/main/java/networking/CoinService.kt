/*
 * Declares Retrofit endpoints for paged coin history, coin purchase, the Android premium coin
 * lookup and purchase verification. Every call wraps its payload in EntityResponse inside a
 * Retrofit Response, so HTTP errors come back as values rather than exceptions.
 */
package networking

import com.altarel.life.apps.entity.balance.Balance
import com.altarel.life.apps.entity.request.BuyCoinsRequest
import com.altarel.life.apps.entity.request.VerifyAndBuyCoinsRequest
import com.altarel.life.apps.entity.response.base.EntityResponse
import com.altarel.life.apps.entity.transaction.TransactionsHistory
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface CoinService {

    /**
     * currentPage and perPage are sent unchanged as the page and limit query parameters, and no
     * bounds are checked here.
     */
    @GET("/api/v1/coin_history")
    suspend fun getCoinHistory(
        @Query("page") currentPage: Int,
        @Query("limit") perPage: Int
    ): Response<EntityResponse<TransactionsHistory>>

    @PUT("/api/v1/purchase_coin")
    suspend fun purchaseCoin(
        @Body body: BuyCoinsRequest
    ): Response<EntityResponse<Balance>>

    @GET("/api/v1/android_premium_coin")
    suspend fun getPremiumCoin(): Response<EntityResponse<Balance>>

    @POST("/api/v1/android_verify_coin")
    suspend fun verifyCoinPurchase(
        @Body body: VerifyAndBuyCoinsRequest
    ): Response<EntityResponse<Balance>>
}
