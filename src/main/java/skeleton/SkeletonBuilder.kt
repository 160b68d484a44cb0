package skeleton

import loading.LoadingIndicatorHost

/**
 * Host of the coin history's placeholder rows (see createLoadingIndicator).
 */
class SkeletonBuilder : LoadingIndicatorHost
