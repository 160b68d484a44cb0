/*
 * A DayNightResultType with its title and image resources fixed, carrying two target ids;
 * @Parcelize generates the Parcelable code.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcelable
import com.altarel.life.apps.werewolf.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class EventfulNight(
        val badGuyTargetId: String,
        val witchTargetId: String
) : DayNightResultType(R.string.day_night_result_title_eventful_night, R.mipmap.img_murdered), Parcelable
