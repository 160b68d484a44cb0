package app.config

import java.util.Locale

object AppConstants {
    /**
     * Both keys are built from identical arguments.
     */
    @JvmField
    val primaryKey: String = "werewolf".capitalize(Locale.ENGLISH)

    @JvmField
    val secondaryKey: String = "werewolf".capitalize(Locale.ENGLISH)

    /** Domain of the app's dynamic links (the share link of "recommend to friends"). */
    @JvmField
    val siteURL: String = "https://links.example"

    /** The same domain, as the lobby's game link names it. */
    @JvmField
    val LINK_DOMAIN: String = siteURL
}
