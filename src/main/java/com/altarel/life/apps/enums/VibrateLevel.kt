/*
 * Four vibration levels; amplitude is lvlCode times 85, topping at 255.
 */
package com.altarel.life.apps.enums

enum class VibrateLevel(val lvlCode: Int, val amplitude: Int) {
    NONE(0, 0),
    LOW(1, 85),
    MIDDLE(2, 170),
    STRONG(3, 255);

    companion object
}
