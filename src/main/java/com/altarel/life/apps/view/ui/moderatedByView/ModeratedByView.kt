/*
 * Offers a three-way choice between AI, RANDOM and YOU, plus a help icon. Tapping an option does
 * not change the highlight. It only reports the matching ModeratedByType through
 * onModeratedByChanged, so the caller must call setModeratedByType to restyle the three options.
 * setModeratedByType also stores the type, and setRandomAndYouModeratedByAvailable reads it, so
 * the availability call only has an effect once a type has been set. Both callbacks start as
 * no-ops until a screen assigns them.
 */
package com.altarel.life.apps.view.ui.moderatedByView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.viewbinding.ViewBindings
import com.altarel.life.apps.enums.ModeratedByType
import com.altarel.life.apps.werewolf.R
import databinding.ModeratedByViewBinding
import styling.setTextColorResId as setTextColorRes
import app.ui.ext.setOnSingleClick

class ModeratedByView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val binding: ModeratedByViewBinding

    /**
     * This stays null until setModeratedByType is first called, and while it is null
     * setRandomAndYouModeratedByAvailable does nothing.
     */
    private var moderatedByType: ModeratedByType? = null
    /**
     * Any tap that happens before a real callback is assigned reaches this empty default and is
     * ignored.
     */
    var onModeratedByChanged: (ModeratedByType) -> Unit = {}
    var onHelpClick: () -> Unit = {}

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.view_moderated_by, this, false)
        addView(view)

        // Looks up every child view; fails with the name of the first missing id.
        binding = run {
            var id = R.id.aiTV
            val aiTV = ViewBindings.findChildViewById<TextView>(view, R.id.aiTV)
            if (aiTV != null) {
                id = R.id.guideline30
                val guideline30 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline30)
                if (guideline30 != null) {
                    id = R.id.guideline70
                    val guideline70 = ViewBindings.findChildViewById<Guideline>(view, R.id.guideline70)
                    if (guideline70 != null) {
                        id = R.id.helpIV
                        val helpIV = ViewBindings.findChildViewById<ImageView>(view, R.id.helpIV)
                        if (helpIV != null) {
                            id = R.id.randomTV
                            val randomTV = ViewBindings.findChildViewById<TextView>(view, R.id.randomTV)
                            if (randomTV != null) {
                                id = R.id.titleAndHelpBarrier
                                val titleAndHelpBarrier =
                                    ViewBindings.findChildViewById<Barrier>(view, R.id.titleAndHelpBarrier)
                                if (titleAndHelpBarrier != null) {
                                    id = R.id.titleTV
                                    val titleTV = ViewBindings.findChildViewById<TextView>(view, R.id.titleTV)
                                    if (titleTV != null) {
                                        id = R.id.youTV
                                        val youTV = ViewBindings.findChildViewById<TextView>(view, R.id.youTV)
                                        if (youTV != null) {
                                            return@run ModeratedByViewBinding(
                                                view as ConstraintLayout,
                                                aiTV,
                                                guideline30,
                                                guideline70,
                                                helpIV,
                                                randomTV,
                                                titleAndHelpBarrier,
                                                titleTV,
                                                youTV,
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        binding.helpIV.setOnSingleClick { onHelpClick() }
        // Each option reports its own fixed type, even if that option is already the selected one.
        binding.aiTV.setOnSingleClick { onModeratedByChanged(ModeratedByType.AI) }
        binding.randomTV.setOnSingleClick { onModeratedByChanged(ModeratedByType.RANDOM) }
        binding.youTV.setOnSingleClick { onModeratedByChanged(ModeratedByType.YOU) }
    }

    /**
     * The chosen option gets the violet background and white text, and the other two get the grey
     * stroked background and main_black text. For example, RANDOM highlights the middle argument
     * in both calls below, since the order is always ai, random, you. Calling this with AI resets
     * any dimming from setRandomAndYouModeratedByAvailable, so that call should come afterwards.
     */
    fun setModeratedByType(type: ModeratedByType) {
        moderatedByType = type

        when (type) {
            ModeratedByType.AI -> {
                setBackgroundResIds(
                    R.drawable.bg_rectangle_rounded_5_main_violet,
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                )
                setTextColorResIds(
                    R.color.white,
                    R.color.main_black,
                    R.color.main_black,
                )
            }

            ModeratedByType.RANDOM -> {
                setBackgroundResIds(
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                    R.drawable.bg_rectangle_rounded_5_main_violet,
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                )
                setTextColorResIds(
                    R.color.main_black,
                    R.color.white,
                    R.color.main_black,
                )
            }

            ModeratedByType.YOU -> {
                setBackgroundResIds(
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                    R.drawable.bg_rectangle_rounded_5_grey_light_3_stroke_1_main_black_op_15,
                    R.drawable.bg_rectangle_rounded_5_main_violet,
                )
                setTextColorResIds(
                    R.color.main_black,
                    R.color.main_black,
                    R.color.white,
                )
            }

            else -> {}
        }
    }

    /**
     * This acts only when the stored type is AI. AI text stays white, and the random and you texts
     * become main_black when isAvailable is true or main_black_op_45 when it is false. Backgrounds
     * are not touched, and taps on those options still fire onModeratedByChanged. When the stored
     * type is RANDOM, YOU or null, nothing changes.
     */
    fun setRandomAndYouModeratedByAvailable(isAvailable: Boolean) {
        moderatedByType?.let {
            when (it) {
                ModeratedByType.AI -> {
                    setTextColorResIds(
                        R.color.white,
                        if (isAvailable) {
                            R.color.main_black
                        } else {
                            R.color.main_black_op_45
                        },
                        if (isAvailable) {
                            R.color.main_black
                        } else {
                            R.color.main_black_op_45
                        },
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Arguments are applied in the order ai, random, you. The same order is used by
     * setTextColorResIds.
     */
    fun setBackgroundResIds(
        aiBackgroundResId: Int,
        randomBackgroundResId: Int,
        youBackgroundResId: Int,
    ) {
        binding.aiTV.setBackgroundResource(aiBackgroundResId)
        binding.randomTV.setBackgroundResource(randomBackgroundResId)
        binding.youTV.setBackgroundResource(youBackgroundResId)
    }

    fun setTextColorResIds(
        aiColorResId: Int,
        randomColorResId: Int,
        youColorResId: Int,
    ) {
        // Each argument is a color resource id, not a resolved color value.
        binding.aiTV.setTextColorRes(aiColorResId)
        binding.randomTV.setTextColorRes(randomColorResId)
        binding.youTV.setTextColorRes(youColorResId)
    }
}

/** Sets the callbacks (the form the screens call). */
fun ModeratedByView.setOnHelpClick(onClick: () -> Unit) {
    // This replaces any earlier help callback and is the same as assigning onHelpClick directly.
    onHelpClick = onClick
}

fun ModeratedByView.setOnModeratedByChanged(onChanged: (ModeratedByType) -> Unit) {
    // This replaces any earlier callback, and later taps on the AI, RANDOM and YOU options go to
    // the new one.
    onModeratedByChanged = onChanged
}
