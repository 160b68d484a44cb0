/*
 * Click handler for the one-month plan. It highlights that card and passes the one-month plan to
 * the view's change callback.
 */
package app.subscriptionplans

import android.view.View
import com.altarel.life.apps.enums.SubscriptionType
import com.altarel.life.apps.view.ui.subscriptionPlansView.SubscriptionPlansView
import com.altarel.life.apps.werewolf.R

class OneMonthPlanSelector(private val planView: SubscriptionPlansView) :
    Function1<View, Unit> {

    override fun invoke(it: View) {
        // Only the first of the three backgrounds gets the thick pink stroke; the other two get
        // the thin grey one.
        planView.setPlanBackgrounds(
            R.drawable.bg_rectangle_rounded_20_stroke_3_secondary_pink,
            R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
            R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
        )

        val plan = planView.plans.firstOrNull { it.type == SubscriptionType.ONE_MONTH }
        // If no one-month plan is in the list, the callback is skipped, but the backgrounds have
        // already changed.
        plan?.let(planView.onPlanChanged)
    }
}
