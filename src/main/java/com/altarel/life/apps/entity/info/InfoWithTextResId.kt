/*
 * Info variant whose title and description are both Android string resource ids.
 */
package com.altarel.life.apps.entity.info

import androidx.annotation.StringRes

data class InfoWithTextResId(
    @StringRes val titleResId: Int,
    @StringRes val descriptionResId: Int
): Info()
