/*
 * Shows three subscription plan tiles (one-month, annual, three-month) and marks one as current or
 * most popular. The constructor inflates the layout and binds every child view. `init` then shows
 * one group, hides the other and resets every tile to a plain, unselected look.
 * `setSubscriptionPlans` later swaps the two groups and reads the stored user to choose which tile
 * to highlight and pass to `onPlanChanged`. It also fills in the prices and installs the tile
 * click selectors, so the tiles only react after plans have been supplied.
 */
package com.altarel.life.apps.view.ui.subscriptionPlansView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.session.UserStore
import app.subscriptionplans.AnnualPlanSelector
import app.subscriptionplans.OneMonthPlanSelector
import app.subscriptionplans.PlanChangeNoOp
import app.subscriptionplans.ThreeMonthPlanSelector
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.entity.subscriptions.SubscriptionPlanWrapped
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.SubscriptionType
import com.altarel.life.apps.werewolf.R
import app.databinding.GameStatusBinding
import json.JsonParser as JsonConverter
import utils.replaceWith
import androidx.viewbinding.ViewBindings

class SubscriptionPlansView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet, 0) {
    /**
     * Inflates without attaching and then adds the view, so the layout's root becomes the single
     * child of this `FrameLayout`. The root must be a `ConstraintLayout`, or the cast below throws
     * `ClassCastException`.
     */
    private val binding: GameStatusBinding = run {
        val view = LayoutInflater.from(context).inflate(R.layout.view_subscription_plans, this, false)
        addView(view)

        // Every child view of the layout is required; a missing one fails with its resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById(view, id) as T?
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(id))
                )

        GameStatusBinding(
            view as ConstraintLayout,
            requireChild(R.id.annualCountTV),
            requireChild(R.id.annualFL),
            requireChild(R.id.annualMonthTV),
            requireChild(R.id.annualMostPopularOrCurrentPlanTV),
            requireChild(R.id.annualPB),
            requireChild(R.id.annualPopupFL),
            requireChild(R.id.annualPriceTV),
            requireChild(R.id.annualSaveTV),
            requireChild(R.id.contentGroup),
            requireChild(R.id.guideline1),
            requireChild(R.id.guideline33),
            requireChild(R.id.guideline34),
            requireChild(R.id.guideline66),
            requireChild(R.id.guideline67),
            requireChild(R.id.guideline99),
            requireChild(R.id.oneMonthCountTV),
            requireChild(R.id.oneMonthFL),
            requireChild(R.id.oneMonthMostPopularOrCurrentPlanTV),
            requireChild(R.id.oneMonthPB),
            requireChild(R.id.oneMonthPopupFL),
            requireChild(R.id.oneMonthPriceTV),
            requireChild(R.id.oneMonthTV),
            requireChild(R.id.progressBarsGroup),
            requireChild(R.id.threeMonthCountTV),
            requireChild(R.id.threeMonthFL),
            requireChild(R.id.threeMonthMostPopularOrCurrentPlanTV),
            requireChild(R.id.threeMonthPB),
            requireChild(R.id.threeMonthPopupFL),
            requireChild(R.id.threeMonthPriceTV),
            requireChild(R.id.threeMonthSaveTV),
            requireChild(R.id.threeMonthTV)
        )
    }

    /**
     * Public, mutable store of the supplied plans. `setSubscriptionPlans` refills it through
     * `replaceWith`, and all later lookups, including the tile highlight and the price labels,
     * read from it.
     */
    val plans = mutableListOf<SubscriptionPlanWrapped>()

    /**
     * Receives the plan that `setSubscriptionPlans` treats as current or default. Assign it before
     * calling `setSubscriptionPlans`, or that initial selection goes to `PlanChangeNoOp.instance`.
     */
    var onPlanChanged: (SubscriptionPlanWrapped) -> Unit = PlanChangeNoOp.instance

    /**
     * Takes drawable resource ids. `plan` is the frame that later gets `OneMonthPlanSelector`,
     * `annual` gets `AnnualPlanSelector` and `threeMonth` gets `ThreeMonthPlanSelector`.
     */
    fun setPlanBackgrounds(plan: Int, annual: Int, threeMonth: Int) {
        binding.thirdFrame.setBackgroundResource(plan)
        binding.firstFrame.setBackgroundResource(annual)
        binding.fifthFrame.setBackgroundResource(threeMonth)
    }

    /**
     * Each flag shows or hides the popup frame paired with the same tile as the matching
     * `setPlanBackgrounds` parameter.
     */
    fun setPopupVisibility(plan: Boolean, annual: Boolean, threeMonth: Boolean) {
        binding.fourthFrame.visibility = if (plan) VISIBLE else GONE
        binding.secondFrame.visibility = if (annual) VISIBLE else GONE
        binding.sixthFrame.visibility = if (!threeMonth) GONE else VISIBLE
    }

    /**
     * Runs after `binding`, `plans` and `onPlanChanged` are initialised, because they are declared
     * above it. The view therefore starts with all popups hidden and all three tiles grey.
     */
    init {
        binding.threeGroup.visibility = VISIBLE
        binding.firstGroup.visibility = GONE
        setPopupVisibility(false, false, false)
        setPlanBackgrounds(
            R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
            R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
            R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4
        )
    }

    /**
     * Swaps the visibility of the two groups set in `init`, so calling it again leaves that state
     * unchanged.
     */
    fun setSubscriptionPlans(plans: List<SubscriptionPlanWrapped>) {
        this.plans.replaceWith(plans)
        binding.threeGroup.visibility = GONE
        binding.firstGroup.visibility = VISIBLE

        // Reads the "user" preference, with "" when it is absent. A null parse result or a
        // non-premium user takes the else branch.
        if (JsonConverter().fromJson(
                UserStore.preferences.getString("user", ""),
                User::class.java
            )?.isPremium == true
        ) {
            // Looks for the plan whose `productId` equals the user's `plan.planId`, then switches
            // on that id. If the user's plan is not in the list or its id matches no branch,
            // nothing runs. The popups, backgrounds and labels then keep their previous state and
            // `onPlanChanged` is not called.
            when (this.plans.firstOrNull { item ->
                item.product.productId == JsonConverter().fromJson(
                    UserStore.preferences.getString("user", ""),
                    User::class.java
                )?.plan?.planId
            }?.product?.productId) {
                "rla.subscription.annual" -> {
                    // The user's current plan gets the pink 3-stroke border, its popup and the
                    // "current plan" label. The other two tiles stay grey.
                    setPopupVisibility(false, true, false)
                    setPlanBackgrounds(
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
                        R.drawable.bg_rectangle_rounded_20_stroke_3_secondary_pink,
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4
                    )
                    binding.firstLabel.setText(R.string.subscription_current_plan)

                    // The callback receives the first `ANNUAL` plan, not necessarily the one
                    // matched by id. If none exists, no callback is made.
                    this.plans.firstOrNull {
                        it.type == SubscriptionType.ANNUAL
                    }?.let { onPlanChanged(it) }
                }
                "rla.subscription.one.month" -> {
                    setPopupVisibility(true, false, false)
                    setPlanBackgrounds(
                        R.drawable.bg_rectangle_rounded_20_stroke_3_secondary_pink,
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4
                    )
                    binding.thirdLabel.setText(R.string.subscription_current_plan)

                    this.plans.firstOrNull {
                        it.type == SubscriptionType.ONE_MONTH
                    }?.let { onPlanChanged(it) }
                }
                "rla.subscription.three.month" -> {
                    setPopupVisibility(false, false, true)
                    setPlanBackgrounds(
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
                        R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
                        R.drawable.bg_rectangle_rounded_20_stroke_3_secondary_pink
                    )
                    binding.fifthLabel.setText(R.string.subscription_current_plan)

                    this.plans.firstOrNull {
                        it.type == SubscriptionType.THREE_MONTH
                    }?.let { onPlanChanged(it) }
                }
            }
        } else {
            // Users who are not premium see the annual tile highlighted as "most popular", and it
            // is reported as the default choice.
            setPopupVisibility(false, true, false)
            setPlanBackgrounds(
                R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4,
                R.drawable.bg_rectangle_rounded_20_stroke_3_secondary_pink,
                R.drawable.bg_rectangle_rounded_20_stroke_1_grey_light_4
            )
            binding.firstLabel.setText(R.string.subscription_most_popular)

            this.plans.firstOrNull {
                it.type == SubscriptionType.ANNUAL
            }?.let { onPlanChanged(it) }
        }

        // Only the first plan of each type sets a price. If a type is missing, its label keeps
        // whatever text it had before.
        this.plans.firstOrNull {
            it.type == SubscriptionType.ONE_MONTH
        }?.apply {
            binding.fourthLabel.setText(product.priceWithCurrencySymbol)
        }

        this.plans.firstOrNull {
            it.type == SubscriptionType.ANNUAL
        }?.apply {
            binding.secondLabel.setText(product.priceWithCurrencySymbol)
        }


        this.plans.firstOrNull {
            it.type == SubscriptionType.THREE_MONTH
        }?.apply {
            binding.sixthLabel.setText(product.priceWithCurrencySymbol)
        }

        // A fresh selector holding this view is installed on each call. Before the first call, the
        // tiles have no selection listener from this class.
        binding.thirdFrame.setOnSingleClick(OneMonthPlanSelector(this))
        binding.firstFrame.setOnSingleClick(AnnualPlanSelector(this))
        binding.fifthFrame.setOnSingleClick(ThreeMonthPlanSelector(this))
    }
}

/** The plan tiles' group (contentGroup), which the binding keeps as secondGroup. */
private val GameStatusBinding.firstGroup get() = secondGroup
