// Stand-in for the state object R8 merged into app.roles.RoleSelectionTracker's buildState: three
// strings and two lists, all empty by default.
package state

data class RoleState(
    val first: String = "",
    val second: String = "",
    val third: String = "",
    val firstList: List<Any?> = emptyList(),
    val secondList: List<Any?> = emptyList(),
)
