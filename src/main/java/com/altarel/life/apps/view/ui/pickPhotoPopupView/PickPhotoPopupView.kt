/*
 * Shows a popup with two photo-source options and an image, and passes taps on either option to
 * callbacks that the host can replace. The layout is inflated without attaching it to the parent
 * and then added as a child. Because of this, the popup's root is a child of this FrameLayout, not
 * the FrameLayout itself. setVisibility animates that child root in or out with a scale animation.
 */
package com.altarel.life.apps.view.ui.pickPhotoPopupView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings

import app.ui.ext.setOnSingleClick
import layoutbinding.ViewPickPhotoBinding

import com.altarel.life.apps.werewolf.R

class PickPhotoPopupView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {

    /**
     * Construction fails with a NullPointerException if any of the three ids is missing from the
     * layout. It fails with a ClassCastException if the layout root is not a FrameLayout.
     */
    private val binding = LayoutInflater.from(context).inflate(R.layout.view_pick_photo, this, false).also(
        this::addView
    ).let { view ->
        // Looks up a required child view and fails the way generated view bindings do
        fun <T : View> requireView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        val polygonIV = requireView<ImageView>(R.id.polygonIV)
        val takePhotoFromCameraTV = requireView<TextView>(R.id.takePhotoFromCameraTV)
        val takePhotoFromGalleryTV = requireView<TextView>(R.id.takePhotoFromGalleryTV)
        ViewPickPhotoBinding(view as FrameLayout, polygonIV, takePhotoFromCameraTV, takePhotoFromGalleryTV).also {
            // The two callback properties are declared below this initializer, so they are set up
            // after these listeners. This works because each lambda reads the property only when a
            // click arrives, so a callback assigned later is still used.
            takePhotoFromCameraTV.setOnSingleClick { onTakePhotoFromCameraClick() }
            takePhotoFromGalleryTV.setOnSingleClick { onTakePhotoFromGalleryClick() }
        }
    }

    /**
     * The default does nothing, so taps are ignored until the host assigns a callback.
     */
    var onTakePhotoFromCameraClick: () -> Unit = {}

    var onTakePhotoFromGalleryClick: () -> Unit = {}

    /**
     * Acts on the inflated child root, not on this view. Setting isVisible to false makes the root
     * GONE.
     */
    fun setVisibility(isVisible: Boolean) {
        val root = binding.root as FrameLayout
        // If the root is already in the requested state, nothing happens, so a repeated call does
        // not replay the animation.
        if (root.isVisible != isVisible) {
            if (root.isVisible) {
                root.startAnimation(
                    AnimationUtils.loadAnimation(root.context, R.anim.scale_down)
                )
                root.isVisible = false
            } else {
                root.startAnimation(
                    AnimationUtils.loadAnimation(root.context, R.anim.scale_up)
                )
                root.isVisible = true
            }
        }
    }
}
