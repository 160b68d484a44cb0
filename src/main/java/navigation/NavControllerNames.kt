package navigation

import androidx.navigation.NavController

/**
 * The label of the graph destination with this id, for the navigation log; the id itself when the
 * graph has no such destination or it has no label.
 */
fun NavController.destinationName(destinationId: Int): String =
    graph.findNode(destinationId)?.label?.toString() ?: destinationId.toString()
