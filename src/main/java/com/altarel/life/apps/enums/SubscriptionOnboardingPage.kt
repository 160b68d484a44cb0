/*
 * Defines the five subscription onboarding pages, each with an image, a title and a description
 * resource. Declaration order sets ordinal() from 0 to 4.
 */
package com.altarel.life.apps.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

/**
 * Resource numbers run one ahead of ordinal. For example, THIRD has ordinal 2 and uses page_3,
 * title_3 and description_3. A new page needs matching _6 resources and a constant after FIFTH.
 */
enum class SubscriptionOnboardingPage(
    @DrawableRes val imgResId: Int,
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int
) {
    /**
     * FIRST has ordinal 0 and uses the _1 resources.
     */
    FIRST(
        R.drawable.ic_subscription_onboarding_page_1,
        R.string.subscription_onboarding_title_1,
        R.string.subscription_onboarding_description_1
    ),
    SECOND(
        R.drawable.ic_subscription_onboarding_page_2,
        R.string.subscription_onboarding_title_2,
        R.string.subscription_onboarding_description_2
    ),
    THIRD(
        R.drawable.ic_subscription_onboarding_page_3,
        R.string.subscription_onboarding_title_3,
        R.string.subscription_onboarding_description_3
    ),
    FOURTH(
        R.drawable.ic_subscription_onboarding_page_4,
        R.string.subscription_onboarding_title_4,
        R.string.subscription_onboarding_description_4
    ),
    /**
     * FIFTH is the last page, with ordinal 4 and the _5 resources.
     */
    FIFTH(
        R.drawable.ic_subscription_onboarding_page_5,
        R.string.subscription_onboarding_title_5,
        R.string.subscription_onboarding_description_5
    )
}
