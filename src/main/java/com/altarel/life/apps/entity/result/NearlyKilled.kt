/*
 * A DayNightResultType holding a target id plus two RoleType values, murderer and savior, with its
 * own title and image; @Parcelize supplies the Parcelable code.
 */
package com.altarel.life.apps.entity.result

import android.os.Parcelable
import com.altarel.life.apps.enums.RoleType
import com.altarel.life.apps.werewolf.R
import kotlinx.parcelize.Parcelize

@Parcelize
data class NearlyKilled(
        val targetId: String,
        val murderer: RoleType,
        val savior: RoleType
) : DayNightResultType(R.string.day_night_result_title_nearly_killed, R.mipmap.img_nearly_killed), Parcelable
