/*
 * Ad kinds, each carrying a title-case type label string.
 */
package com.altarel.life.apps.enums

enum class AdType(val type: String) {
    REWARDED("Rewarded"),
    POSTGAME("Postgame")
}
