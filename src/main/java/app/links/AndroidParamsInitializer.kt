package app.links

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Parameters for links to Android apps:
 *
 * AFL - fallback link (Android)
 */
internal object AndroidParamsInitializer : Function1<DynamicLink.AndroidParameters.Builder, Unit> {
    /**
     * Android users without the app are sent to its Play Store page.
     */
    override fun invoke(builder: DynamicLink.AndroidParameters.Builder) {
        builder.setFallbackUrl(
            Uri.parse("https://play.google.com/store/apps/details?id=com.example.game")
        )
    }
}
