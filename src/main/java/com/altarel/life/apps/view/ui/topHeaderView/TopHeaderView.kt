/*
 * Builds a header bar with a left icon, a title and a right icon by inflating view_top_header into
 * itself. It applies the TopHeaderView XML attributes once, during construction. The three child
 * views are kept in a PickPhotoPopupBinding, so the setters below can change the text, images,
 * tint and visibility later. Taps on the two icons are forwarded to callback properties that
 * callers can replace at any time.
 */
package com.altarel.life.apps.view.ui.topHeaderView

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ext.setOnSingleClick
import com.altarel.life.apps.werewolf.R
import databinding.PickPhotoPopupBinding

class TopHeaderView constructor(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {

    private val binding: PickPhotoPopupBinding
    private var attributes: TypedArray? = null

    /**
     * The click listeners call these properties each time an icon is tapped instead of capturing
     * their values, so assigning a new lambda after construction takes effect on the next tap; the
     * defaults do nothing.
     */
    var onLeftIconClick: () -> Unit = {}
    var onRightIconClick: () -> Unit = {}

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.view_top_header, this@TopHeaderView, false)
        addView(view)

        // Each lookup throws with the resource name if the layout lacks the id, so a broken layout
        // fails at inflation instead of failing later in a setter.
        val leftIconIV = view.findViewById<ImageView>(R.id.leftIconIV)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.leftIconIV)
            )
        val rightIconIV = view.findViewById<ImageView>(R.id.rightIconIV)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rightIconIV)
            )
        val titleTV = view.findViewById<TextView>(R.id.titleTV)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.titleTV)
            )

        binding = PickPhotoPopupBinding(view as ConstraintLayout, leftIconIV, rightIconIV, titleTV)
        attributes = context.obtainStyledAttributes(
            attrs,
            R.styleable.TopHeaderView
        )

        // Index 2 and index 3 give the icon resources; when they are missing, the default 0 is
        // passed to setImageResource and the icon shows no image. Both icons are INVISIBLE, not
        // GONE, unless their boolean is true, so they keep their layout space.
        attributes?.let { attr ->
            leftIconIV.setImageResource(attr.getResourceId(2, 0))
            rightIconIV.setImageResource(attr.getResourceId(3, 0))
            leftIconIV.visibility =
                if (attr.getBoolean(4, false)) View.VISIBLE else View.INVISIBLE
            rightIconIV.visibility =
                if (attr.getBoolean(5, false)) View.VISIBLE else View.INVISIBLE
        }

        // The title stays INVISIBLE unless index 6 is true, so a title set through setTitleText is
        // still hidden until that flag is set in XML.
        attributes?.let { attr ->
            titleTV.text = attr.getString(1)
            titleTV.visibility = if (attr.getBoolean(6, false)) View.VISIBLE else View.INVISIBLE
        }

        // One colour is used for the title text and as the tint of both icons; white is used when
        // index 0 is absent.
        attributes?.let { attr ->
            val contentTintInt = attr.getColor(
                0,
                resources.getColor(R.color.white, null)
            )
            titleTV.setTextColor(contentTintInt)
            leftIconIV.imageTintList = ColorStateList.valueOf(contentTintInt)
            rightIconIV.imageTintList = ColorStateList.valueOf(contentTintInt)
        }
        // The TypedArray must not be read after this call; every attribute read above happens
        // before it.
        attributes?.recycle()

        leftIconIV.setOnSingleClick {
            onLeftIconClick()
        }
        rightIconIV.setOnSingleClick {
            onRightIconClick()
        }
    }

    fun setTitleText(titleText: String) {
        binding.titleTV.text = titleText
    }

    fun setTitleResId(@StringRes titleRefId: Int) {
        binding.titleTV.setText(titleRefId)
    }

    fun setLeftIconResId(@DrawableRes leftIconResId: Int) {
        binding.leftIconIV.setImageResource(leftIconResId)
    }

    fun setRightIconResId(@DrawableRes rightIconResId: Int) {
        binding.rightIconIV.setImageResource(rightIconResId)
    }

    /**
     * This takes a colour resource id, not a colour int, and resolves it with the view's resources
     * before applying it to all three views, the same way the constructor does.
     */
    fun setContentTint(@ColorRes colorResId: Int) {
        val colorInt = resources.getColor(colorResId, null)
        binding.titleTV.setTextColor(colorInt)
        binding.leftIconIV.imageTintList = ColorStateList.valueOf(colorInt)
        binding.rightIconIV.imageTintList = ColorStateList.valueOf(colorInt)
    }

    /**
     * INVISIBLE keeps the icon's space so the title does not shift when an icon is hidden.
     */
    fun setLeftIconVisibility(visible: Boolean) {
        binding.leftIconIV.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    fun setRightIconVisibility(visible: Boolean) {
        binding.rightIconIV.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
