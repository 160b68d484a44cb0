// Stand-in for SLF4J's SubstituteLogger (renamed), as RoleSelectionTracker's merged logger uses it.
package logging.helpers

interface Logger {
    val name: String
}
