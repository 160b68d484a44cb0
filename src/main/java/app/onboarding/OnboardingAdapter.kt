/*
 * Shows subscription onboarding pages in a RecyclerView, one item per entry in pages.
 * onCreateViewHolder inflates the item layout and looks up its three child views in order, failing
 * fast with the id of the first one missing; onBindViewHolder then fills the holder's image and
 * texts from the page's resource ids.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.altarel.life.apps.enums.SubscriptionOnboardingPage
import com.altarel.life.apps.werewolf.R
import androidx.viewbinding.ViewBindings
import r1.PickPhotoPopupBinding

class OnboardingAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Filled by the caller; the adapter issues no change notifications itself, so whoever edits
     * this list must notify it.
     */
    val pages = mutableListOf<SubscriptionOnboardingPage>()

    override fun getItemCount(): Int {
        return pages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_subscription_onboarding, parent, false)
        // Id of the child view that is looked up next, reported when it is missing
        var missingId = R.id.descriptionTV
        val descriptionTV = ViewBindings.findChildViewById<View>(view, R.id.descriptionTV) as TextView?
        if (descriptionTV != null) {
            missingId = R.id.iconIV
            val iconIV = ViewBindings.findChildViewById<View>(view, R.id.iconIV) as ImageView?
            if (iconIV != null) {
                missingId = R.id.titleTV
                val titleTV = ViewBindings.findChildViewById<View>(view, R.id.titleTV) as TextView?
                if (titleTV != null) {
                    // Reached only when all three lookups succeeded; the root cast throws
                    // ClassCastException if the layout's root is not a ConstraintLayout.
                    val binding = PickPhotoPopupBinding(view as ConstraintLayout, descriptionTV, iconIV, titleTV)
                    return OnboardingViewHolder(binding)
                }
            }
        }
        // For example, if descriptionTV exists but iconIV does not, missingId is R.id.iconIV and
        // its resource name goes into the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OnboardingViewHolder).bind(pages[position])
    }

    inner class OnboardingViewHolder(val binding: PickPhotoPopupBinding) : RecyclerView.ViewHolder(binding.root as ConstraintLayout) {
        fun bind(page: SubscriptionOnboardingPage) {
            (binding.iconIV as ImageView).setImageResource(page.imgResId)
            (binding.titleTV as TextView).setText(page.titleResId)
            (binding.descriptionTV as TextView).setText(page.descriptionResId)

        }
    }
}
