/*
 * Bundles a navigation destination id with optional arguments and navigation options.
 */
package com.altarel.life.apps.entity.navigation

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavOptions

data class NavDetails(
    @IdRes val target: Int,
    val data: Bundle? = null,
    val options: NavOptions? = null
)
