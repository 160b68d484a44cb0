/*
 * Waiting screens with nullable title, image and background resources; callers must handle nulls.
 */
package com.altarel.life.apps.enums

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altarel.life.apps.werewolf.R

enum class WaitingForScreenType(
    @StringRes val titleResId: Int?,
    @DrawableRes val imageResId: Int?,
    @DrawableRes val backgroundResId: Int?
) {
    /**
     * VOTES shows only a background. TIED_VOTES has a title and image but a null background.
     */
    VOTES(null, null, R.mipmap.img_village_background),
    TIED_VOTES(R.string.tied_votes_title ,R.mipmap.img_tied_votes, null)
}
