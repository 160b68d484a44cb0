/*
 * Plan-change callback that accepts a plan and does nothing; instance returns this same singleton.
 */
package app.subscriptionplans

import com.altarel.life.apps.entity.subscriptions.SubscriptionPlanWrapped

object PlanChangeNoOp : Function1<SubscriptionPlanWrapped, Unit> {
    override fun invoke(it: SubscriptionPlanWrapped) {}

    val instance get() = this
}
