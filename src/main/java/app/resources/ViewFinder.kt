package app.resources

/**
 * The dialogs' name for the view-binding helper that finds a required child view by id
 * (findChildViewById).
 */
typealias ViewFinder = androidx.viewbinding.ViewBindings
