/*
 * Holds mutable display state for one role card: its icon, title, background, price and type, plus
 * which of its controls show. Kotlin callers use the primary constructor, and the mask constructor
 * takes every argument explicitly.
 */
package com.altarel.life.apps.entity.role

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.altarel.life.apps.enums.RoleType

/**
 * Mask bits 7 to 10 match the four defaulted parameters, in order. For example, a mask of 384 sets
 * bits 7 and 8, which gives isOverlayVisible false and isPriceButtonVisible true, while the passed
 * isPositionButtonVisible and positionTextResId are kept.
 */
data class Role(@DrawableRes var iconResId: Int, @StringRes var titleTextResId: Int,
                @DrawableRes var backgroundResId: Int, var price: Int, var type: RoleType,
                var isDividerVisible: Boolean, var isPriceButtonEnable: Boolean, var isOverlayVisible: Boolean = false,
                var isPriceButtonVisible: Boolean = true, var isPositionButtonVisible: Boolean = false, var positionTextResId: Int? = null) {

    /**
     * The form the Java role factory calls (Kotlin's default-arguments constructor): an argument
     * whose bit (its position) is set in defaultsMask takes its default.
     */
    constructor(
        iconResId: Int, titleTextResId: Int, backgroundResId: Int, price: Int, type: RoleType,
        isDividerVisible: Boolean, isPriceButtonEnable: Boolean, isOverlayVisible: Boolean,
        isPriceButtonVisible: Boolean, isPositionButtonVisible: Boolean, positionTextResId: Int?,
        defaultsMask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?,
    ) : this(
        iconResId, titleTextResId, backgroundResId, price, type, isDividerVisible, isPriceButtonEnable,
        if (defaultsMask and (1 shl 7) != 0) false else isOverlayVisible,
        if (defaultsMask and (1 shl 8) != 0) true else isPriceButtonVisible,
        if (defaultsMask and (1 shl 9) != 0) false else isPositionButtonVisible,
        if (defaultsMask and (1 shl 10) != 0) null else positionTextResId,
    )
}
