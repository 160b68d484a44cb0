/*
 * A DayNightResultType holding one target id; it uses img_murdered, as EventfulNight does, but has
 * its own title string.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcelable
import com.altarel.life.apps.werewolf.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class GentlyMurdered(
        val targetId: String
) : DayNightResultType(R.string.day_night_result_title_gently_murdered, R.mipmap.img_murdered), Parcelable
