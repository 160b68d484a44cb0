/*
 * Sealed base with no fields, so a when over quit requests can be exhaustive.
 */
package com.altarel.life.apps.entity.request

sealed class QuitFromGameRequest
