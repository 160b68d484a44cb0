/*
 * Bundle callback that stores the captured buy-role request as a Parcelable under one fixed extra
 * key.
 */
package app.viewmodel.game

import android.os.Bundle
import com.altarel.life.apps.entity.request.BuyRoleRequest

internal class BuyRoleBundleSetter(private val request: BuyRoleRequest) : (Bundle) -> Unit {
    override fun invoke(bundle: Bundle) {
        bundle.putParcelable("extra.buy.role.request", request)
    }
}
