package com.altarel.life.apps.entity.role

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altarel.life.apps.enums.RoleType

/**
 * All fields are mutable so one instance can be updated in place; positionTextResId stays null
 * when no position text is set.
 */
data class Role(@DrawableRes var iconResId: Int, @StringRes var titleTextResId: Int,
                @DrawableRes var backgroundResId: Int, var price: Int, var type: RoleType,
                var isDividerVisible: Boolean, var isPriceButtonEnable: Boolean, var isOverlayVisible: Boolean = false,
                var isPriceButtonVisible: Boolean = true, var isPositionButtonVisible: Boolean = false, var positionTextResId: Int? = null)
