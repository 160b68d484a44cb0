/*
 * Wraps an inflated layout in a FrameLayout so it can act as a button with a top and a bottom
 * background view, a title, a coin-count row, and separate enabled and disabled background layers.
 * The constructor inflates the layout, binds its children by id, then reads the GradientButton
 * styled attributes to set the backgrounds, the title, whether the coin row shows and the enabled
 * state. The public setters later change those same child views directly. setEnable keeps the
 * view's clickable and enabled flags and the two background layers in step.
 */
package com.altarel.life.apps.view.ui.gradientButtonView

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.werewolf.R
import databinding.ViewGradientButtonBinding
import com.altarel.life.apps.werewolf.R.styleable as Styleables

class GradientButtonView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {
    private val binding: ViewGradientButtonBinding
    private var attributes: TypedArray? = null

    init {
        // Passing false for attachToRoot makes inflate return the layout's own root rather than
        // this FrameLayout. The ConstraintLayout cast when the binding is built depends on that,
        // and addView then adds the root as the only child.
        val view = LayoutInflater.from(context).inflate(R.layout.view_gradient_button, this, false)
        addView(view)

        // Looks up every child view; fails with the name of the first missing id.
        binding = run {
            var id = R.id.bottomIV
            val bottomIV = ViewBindings.findChildViewById<View>(view, R.id.bottomIV)
            if (bottomIV != null) {
                id = R.id.coinsLL
                val coinsLL = ViewBindings.findChildViewById<LinearLayout>(view, R.id.coinsLL)
                if (coinsLL != null) {
                    id = R.id.countOfCoinsTV
                    val countOfCoinsTV = ViewBindings.findChildViewById<TextView>(view, R.id.countOfCoinsTV)
                    if (countOfCoinsTV != null) {
                        id = R.id.disableBackground
                        val disableBackground = ViewBindings.findChildViewById<View>(view, R.id.disableBackground)
                        if (disableBackground != null) {
                            id = R.id.enableBackground
                            val enableBackground = ViewBindings.findChildViewById<Group>(view, R.id.enableBackground)
                            if (enableBackground != null) {
                                id = R.id.titleTV
                                val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
                                if (titleTV != null) {
                                    id = R.id.topIV
                                    val topIV = ViewBindings.findChildViewById<View>(view, R.id.topIV)
                                    if (topIV != null) {
                                        // The cast throws ClassCastException if the layout's root
                                        // element is not a ConstraintLayout.
                                        return@run ViewGradientButtonBinding(
                                            view as ConstraintLayout,
                                            bottomIV,
                                            coinsLL,
                                            countOfCoinsTV,
                                            disableBackground,
                                            enableBackground,
                                            titleTV,
                                            topIV,
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // The numbers passed to the getters below are positions in the GradientButton styleable
        // array, and each getter falls back to the default given beside it.
        attributes = context.obtainStyledAttributes(attrs, Styleables.GradientButton)

        attributes?.apply {
            // An unset attribute yields resource id 0, and setBackgroundResource(0) clears the
            // background instead of failing.
            binding.topIV.setBackgroundResource(getResourceId(4, 0))

            binding.bottomIV.setBackgroundResource(getResourceId(0, 0))
        }

        attributes?.apply {
            // getString returns null when the attribute is absent, which leaves the title empty.
            binding.titleTV.text = getString(2)
        }

        attributes?.apply {
            // The coin row stays hidden unless the attribute is set to true.
            setCoinsInfoVisibility(getBoolean(3, false))
        }

        attributes?.apply {
            // The button starts enabled unless the attribute says otherwise, and this call also
            // chooses which background layer is shown.
            setEnable(getBoolean(1, true))
        }
        // Recycling has to come after the last getter call, because the array must not be read
        // once it has been recycled.
        attributes?.recycle()
    }

    /**
     * The first value of the pair goes to topIV and the second to bottomIV.
     */
    fun setBackgroundResId(background: Pair<Int, Int>) {
        binding.topIV.setBackgroundResource(background.first)
        binding.bottomIV.setBackgroundResource(background.second)
    }

    fun setTopBackgroundResId(backgroundResId: Int) {
        binding.topIV.setBackgroundResource(backgroundResId)
    }

    fun setBottomBackgroundResId(backgroundResId: Int) {
        binding.bottomIV.setBackgroundResource(backgroundResId)
    }

    fun setTitleText(titleText: String) {
        binding.titleTV.text = titleText
    }

    fun setTitleResId(titleResId: Int) {
        binding.titleTV.setText(titleResId)
    }

    /**
     * Exactly one of the two layers is visible at a time. Because enableBackground is a Group, its
     * visibility is applied to every view the Group references.
     */
    fun setEnable(isEnable: Boolean) {
        isClickable = isEnable
        isEnabled = isEnable

        binding.enableBackground.isVisible = isEnable
        binding.disableBackground.isVisible = !isEnable
    }

    fun setCoinsInfoVisibility(isVisible: Boolean) {
        binding.coinsLL.isVisible = isVisible
    }

    /**
     * The count is shown as a plain decimal string, so 1500 becomes "1500". This call does not
     * show the coin row, which needs setCoinsInfoVisibility(true).
     */
    fun setCountOfCoins(count: Int) {
        binding.countOfCoinsTV.text = count.toString()
    }
}
