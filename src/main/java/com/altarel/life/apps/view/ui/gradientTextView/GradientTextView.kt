/*
 * Draws a TextView's text with a two-colour linear gradient. The two colours are read once from
 * the GradientText attributes, and black is used for any colour that is unset. After every layout
 * pass the paint gets a new shader sized to the view's current width and height.
 */
package com.altarel.life.apps.view.ui.gradientTextView

import android.content.Context
import android.content.res.TypedArray
import android.graphics.LinearGradient
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.altarel.life.apps.werewolf.R
import com.altarel.life.apps.werewolf.R.styleable as Styleables

class GradientTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs, 0) {
    private var attributes: TypedArray? = null

    /**
     * This initializer runs before the init block because Kotlin runs property initializers in the
     * order they are declared, so blackColor is ready when the attributes fall back to it.
     */
    private val blackColor: Int = resources.getColor(R.color.black, null)

    private var startColor: Int = 0
    private var endColor: Int = 0

    init {
        attributes = context.obtainStyledAttributes(attrs, Styleables.GradientText)

        attributes?.apply {
            startColor = getColor(1, blackColor)
            endColor = getColor(0, blackColor)

            recycle()
        }
    }

    override fun onLayout(
        changed: Boolean,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
    ) {
        super.onLayout(changed, left, top, right, bottom)
        // The shader is built here and not in init, because width and height are only known once
        // layout has happened.
        paint.shader = getGradientShader()
    }

    private fun getGradientShader(): Shader {
        // The gradient runs from the bottom-left corner to the top-right corner. In a 200×50 view
        // the start colour sits at (0,50) and the end colour at (200,0), and CLAMP repeats the
        // edge colours past those points.
        return LinearGradient(
            0f,
            height.toFloat(),
            width.toFloat(),
            0f,
            startColor,
            endColor,
            Shader.TileMode.CLAMP,
        )
    }
}
