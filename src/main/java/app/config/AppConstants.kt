package app.config

import rh.i_2
import java.util.Locale

object AppConstants {
    /**
     * Both keys are built from identical arguments.
     */
    @JvmField
    val primaryKey: String = i_2.A("werewolf", Locale.ENGLISH)

    @JvmField
    val secondaryKey: String = i_2.A("werewolf", Locale.ENGLISH)
}
