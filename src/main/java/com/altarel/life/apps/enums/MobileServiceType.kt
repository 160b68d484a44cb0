/*
 * Two-value enum, GMS or HMS, with no fields or methods.
 */
package com.altarel.life.apps.enums

enum class MobileServiceType {
    GMS,
    HMS
}
