package app.ads

/**
 * The Unity Ads placements the app shows, with their ids in the Unity dashboard.
 */
enum class AdPlacement(val placementId: String) {
    REWARDED_VIDEO("Rewarded_Android")
}
