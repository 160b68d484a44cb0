/*
 * Pairs each nobody-killed screen variant with a hint string and a background image.
 */
package com.altarel.life.apps.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class NobodyKilledScreenType(@StringRes val hintResId: Int, @DrawableRes val imageResId: Int) {
    /**
     * The villagers variant uses the _for_villagers hint and the by_villagers image. BY_BAD_GUYS
     * uses the plain ones.
     */
    BY_VILLAGERS(R.string.nobody_killed_hint_for_villagers, R.mipmap.img_nobody_killed_by_villagers_background),
    BY_BAD_GUYS(R.string.nobody_killed_hint, R.mipmap.img_nobody_killed_background)
}
