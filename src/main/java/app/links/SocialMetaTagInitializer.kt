package app.links

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink

/**
 * Parameters for social tag. A missing value is set as an empty string.
 *
 * @param title The title to use when the Dynamic Link is shared in a social post.
 * @param description The description to use when the Dynamic Link is shared in a
 * social post.
 * @param imageUrl The image URL for the Dynamic Link.
 */
internal class SocialMetaTagInitializer(
    private val title: String?,
    private val description: String?,
    private val imageUrl: String?
) : (DynamicLink.SocialMetaTagParameters.Builder) -> Unit {




    /**
     * Null fields become empty strings, so all three tags are always set. A null imageUrl parses
     * to an empty Uri.
     */
    override fun invoke(builder: DynamicLink.SocialMetaTagParameters.Builder) {
        builder.setTitle(title ?: "")
        builder.setDescription(description ?: "")
        builder.setImageUrl(Uri.parse(imageUrl ?: ""))
    }
}
