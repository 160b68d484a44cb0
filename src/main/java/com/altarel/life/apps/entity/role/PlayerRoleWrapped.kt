/*
 * Holds immutable display data for one player's role: a title, two color resource ids and a photo
 * URL.
 */
package com.altarel.life.apps.entity.role

import androidx.annotation.ColorRes

data class PlayerRoleWrapped(val title: String, @ColorRes val titleColorResId: Int,
                             @ColorRes val frameColorResId: Int, val playerPhotoUrl: String) {
}
