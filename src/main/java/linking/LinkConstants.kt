package linking

/**
 * The app's package in its dynamic links.
 */
object LinkConstants {
    @JvmField
    val PACKAGE_NAME: String = "com.example.game"
}
