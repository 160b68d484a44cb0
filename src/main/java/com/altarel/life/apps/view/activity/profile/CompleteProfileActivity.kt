/*
 * Lets the user set a profile name and photo, then reacts to the outcomes reported by
 * CompleteProfileViewModel. Typed names are trimmed into viewModel.setupRequest. The photo popup
 * asks for the camera or storage permission before handing contentLauncher to the picker, and a
 * chosen URI goes back through submitSelectedImage. The rest is driven by view model values: they
 * toggle views, load the avatar, enqueue a network-bound worker on completion, show a reusable
 * success dialog and navigate home on retry. The dialog helper lives from setupDialog until
 * onDestroy.
 */
package com.altarel.life.apps.view.activity.profile

import android.Manifest
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.dialog.CompleteProfileDialog
import app.dialog.DialogDismisser
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnSingleClick
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.startActivityAndFinishAffinity
import base.BaseActivity
import com.bumptech.glide.Glide
import com.altarel.life.apps.view.activity.home.HomeActivity
import com.altarel.life.apps.werewolf.R
import com.altarel.life.apps.worker.FirebaseCloudMessagingWorker
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import app.databinding.BaseProfileBinding
import app.util.AppUtils.loadRoundedImage
import net.cytalor.CompleteProfileViewModel
import androidx.activity.result.contract.ActivityResultContracts.GetContent

class CompleteProfileActivity : BaseActivity<BaseProfileBinding>() {
    companion object {
        const val defaultValue = 0
    }

    override val viewModel: CompleteProfileViewModel by viewModels()
    /**
     * Null before setupDialog and after onDestroy; the success observer uses ?.run, so it does
     * nothing in either window.
     */
    private var dialogHelper: CompleteProfileDialog? = null

    override val layoutId: Int = R.layout.activity_complete_profile

    // ========================================================================================
    // Public Methods
    // ========================================================================================

    override fun setupDialog() {
        super.setupDialog()

        dialogHelper = CompleteProfileDialog(this)
    }

    override fun observeLayoutChanges() {
        setTransparentSystemBars { topInset, bottomInset ->
            applyInsets(topInset, bottomInset)
        }
    }

    override fun setupInputHandlers() {
        binding.nameET.apply {
            // Runs on every edit, so the request always holds the latest text, trimmed: typing "
            // Ann " stores "Ann".
            doAfterTextChanged { editable ->
                viewModel.setupRequest.name =
                    editable.toString().trim()
            }
        }
        binding.topHeader.apply {
            onLeftIconClick = {
                viewModel.closeEvent.notifyUnit()
            }
        }
        binding.pickPhotoPopup.apply {
            // Each picker path first requests its own permission; the launchers below continue
            // only when that permission is granted.
            onTakePhotoFromCameraClick = {
                cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            }
            onTakePhotoFromGalleryClick = {
                galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
    }

    override fun observeViewModel() {
        observeWith(viewModel.messageText, this) {
            loadRoundedImage(
                Glide.with(binding.avatarIV.context), it, binding.avatarIV,
                10, R.drawable.bg_rectangle_rounded_10_main_violet_op_5
            )
        }
        observeWith(viewModel.closeEvent, this) {
            onBackPressed()
        }
        observeWith(viewModel.onComplete, this) {
            // Each emission enqueues a new, non-unique request tagged with the worker's canonical
            // class name; the CONNECTED constraint makes WorkManager hold it until a network is
            // available.
            val workRequest = OneTimeWorkRequest.Builder(FirebaseCloudMessagingWorker::class.java)
                .addTag(FirebaseCloudMessagingWorker::class.java.canonicalName)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build()
                )
                .build()
            WorkManager.getInstance(this).enqueue(workRequest)
        }
        observeWith(viewModel.isVisible, this) { isVisible ->
            binding.avatarIV.isVisible = isVisible
        }
        observeWith(viewModel.isLoading, this) { isLoading ->
            binding.overlayIV.isVisible = isLoading
        }
        observeWith(viewModel.nameVisible, this) { visible ->
            binding.pickPhotoPopup.setVisibility(visible)
        }
        observeWith(viewModel.onRetry, this) {
            startActivityAndFinishAffinity(HomeActivity())
        }
        observeWith(viewModel.isError, this) { isError ->
            binding.cameraIV.isVisible = isError
        }
        observeWith(viewModel.onSuccess, this) {
            dialogHelper?.run {
                // Reuses the dialog once it has been created
                dialog?.show() ?: createDialog().also { dialog = it }.show()
                // The OK click handler is attached again on every success emission.
                binding.okTV.setOnSingleClick(DialogDismisser(this))
            }
        }
        observeWith(viewModel.textColor, this) {
            binding.avatarCV.apply {
                // The observed value is a color resource id, resolved against the card's context.
                setCardBackgroundColor(ContextCompat.getColor(context, it))
            }
        }
    }

    override fun applyInsets(topInset: Int, bottomInset: Int) {
        binding.topHeader.setMargins(top = topInset)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Releases the helper built around this activity; any later success emission then finds
        // null and does nothing.
        dialogHelper = null
    }

    // ========================================================================================
    // Activity Result API
    // ========================================================================================

    private val contentLauncher = registerForActivityResult(GetContent()) { resultUri ->
        resultUri?.also {
            viewModel.submitSelectedImage(it.toString())
        }
    }

    private val permissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) takePhotoFromCameraV2()
    }
    /**
     * Launchers are registered as property initializers, so registration happens before the
     * activity is started, as the Activity Result API requires.
     */
    private val galleryPermissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) takePhotoFromGallery(contentLauncher)
    }
    private val cameraPermissionLauncher = registerForActivityResult(RequestPermission()) { isGranted ->
        if (isGranted) takePhotoFromCamera(contentLauncher)
    }
}
