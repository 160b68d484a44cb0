/*
 * Sealed base fixing a title and bottom-image resource id per subtype.
 */
package com.altarel.life.apps.entity.result

import java.io.Serializable

sealed class DayNightResultType protected constructor(val titleResId: Int,
                                                      val bottomImageResId: Int) : Serializable
