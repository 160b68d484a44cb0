package loading

/**
 * The screen part that asks createLoadingIndicator for placeholder rows.
 */
interface LoadingIndicatorHost
