/*
 * Builds a long Firebase dynamic link string. A builder lambda sets the deep link, the domain
 * prefix, and the Android, iOS and social meta tag parameters on a new DynamicLink.Builder. The
 * builder is then built to read its long uri, and a fixed ofl fallback is appended to that text.
 */
package app.links

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

/**
 * Create a Firebase dynamic link for [path] with social meta tags and return it with an
 * "ofl" fallback parameter.
 */
fun buildDynamicLink(
    title: String?,
    description: String?,
    imageUrl: String?,
    path: String?
): String {
    // The link is the domain prefix joined to path with no separator, so path should start with
    // "/"; a null path is written as the text "null".
    val createLink: DynamicLink.Builder.() -> Unit = {

        link = Uri.parse("https://links.example$path")
        domainUriPrefix = "https://links.example"

        val androidParameters = DynamicLink.AndroidParameters.Builder("com.example.game")
        AndroidParamsInitializer(androidParameters)
        setAndroidParameters(androidParameters.build())

        val iosParameters = DynamicLink.IosParameters.Builder("com.example.game.ios")
        IosParamsInitializer(iosParameters)
        setIosParameters(iosParameters.build())

        val socialMetaTagParameters = DynamicLink.SocialMetaTagParameters.Builder()
        SocialMetaTagInitializer(
            title = title,
            description = description,
            imageUrl = imageUrl
        )(socialMetaTagParameters)
        setSocialMetaTagParameters(socialMetaTagParameters.build())

        // Validates the domain URI prefix
        buildDynamicLink()
    }

    // A fresh builder from the shared FirebaseDynamicLinks instance, so no settings carry over
    // between calls.
    val request = FirebaseDynamicLinks.getInstance()
        .createDynamicLink()
    createLink.invoke(request)
    // Builds again after the lambda, because the value built inside the lambda is discarded.
    val rawUri = request.buildDynamicLink().uri

    // The long link already carries a query string, so ofl is joined with "&" rather than "?".
    return StringBuilder()
        .append(rawUri.toString())
        .append("&ofl=https://www.game.example/home")
        .toString()
}
