/*
 * Base for coin-purchase view models: holds the current product list, which subclasses can extend
 * setProducts around, and requires them to handle purchase results.
 */
package app.viewmodel.billing

import app.viewmodel.BaseViewModel
import com.altarel.life.apps.entity.product.Product
import com.altarel.life.apps.entity.purchase.PurchaseResultData

abstract class BaseBuyCoinsViewModel:BaseViewModel() {
    @JvmField
    var products: List<Product> = emptyList()

    abstract fun onPurchaseResult(purchaseResultData: PurchaseResultData)
    open fun setProducts(products: List<Product>){
        this.products = products
    }
}
