/*
 * Sealed base for info variants; its subclasses must share this package and module.
 */
package com.altarel.life.apps.entity.info

sealed class Info
