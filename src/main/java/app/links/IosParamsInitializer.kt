package app.links

import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Parameters for links to iOS apps:
 *
 * isi = App Store ID
 */
internal object IosParamsInitializer : (DynamicLink.IosParameters.Builder) -> Unit {
    /**
     * iOS users without the app are sent to its App Store listing.
     */
    override fun invoke(builder: DynamicLink.IosParameters.Builder) {
        builder.setAppStoreId("APP_STORE_ID")
    }
}
