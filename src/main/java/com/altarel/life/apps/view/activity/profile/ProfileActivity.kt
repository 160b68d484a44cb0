/*
 * Runs a profile screen: the name, avatar, premium badge and menu list come from
 * ProfileViewModel's observable fields, and user actions become view-model events or suspend
 * calls. Most actions make a round trip: a tap calls notifyUnit on a view-model event, and the
 * matching observer in observeViewModel opens a dialog or starts another activity. A new avatar
 * comes from the gallery or the camera through chained activity-result launchers; the picture is
 * written to a JPEG file and that file's path goes to the view model. The three dialogs are
 * created in initHelpers, wired in setupListeners and observeViewModel, and released in onDestroy.
 */
package com.altarel.life.apps.view.activity.profile

import app.adapters.MenuAdapter
import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import base.BaseActivity
import app.broadcast.BroadcastAction
import app.broadcast.BroadcastSubscriber
import app.broadcast.RefreshUserInfoEvent
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.altarel.life.apps.entity.request.SetupProfileRequest
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.enums.MenuType
import com.altarel.life.apps.view.activity.auth.SignInActivity
import com.altarel.life.apps.view.activity.billing.BuyCoinsActivity
import com.altarel.life.apps.view.activity.billing.SubscriptionActivity
import com.altarel.life.apps.view.activity.game.GameStatsActivity
import com.altarel.life.apps.view.activity.help.HelpActivity
import com.altarel.life.apps.view.activity.history.HistoryActivity
import com.altarel.life.apps.werewolf.R
import androidx.activity.result.contract.ActivityResultContracts.TakePicturePreview
import app.databinding.PickPhotoBindingBase as ActivityProfileBinding
import app.dialog.CloseAccountConfirmListener
import app.dialog.CloseAccountDialog
import app.dialog.CloseAccountDismissListener
import app.dialog.EditNameConfirmListener
import app.dialog.EditNameDialog
import app.dialog.EditNameDismissListener
import app.dialog.LogOutYesClick as LogOutConfirmListener
import app.dialog.LogOutDialog
import app.dialog.LogOutCancelClick as LogOutDismissListener
import app.ui.ext.notifyUnit
import app.ui.ext.saveUriAsJpeg
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import app.ui.ext.setOnSingleClick
import app.ui.ext.setPaddings
import app.ui.ext.setTransparentSystemBars
import app.ui.ext.setupLinearLayoutWithDivider
import app.ui.ext.startActivityAndFinishAffinity
import app.ui.ext.startActivityWithExtras
import viewholders.MenuViewHolder
import app.util.AppUtils.loadRoundedImage
import kotlinx.coroutines.launch
import app.links.buildDynamicLink
import app.links.createShortLink
import app.session.UserStore
import utils.replaceWith as replaceItems
import net.cytalor.ProfileViewModel
import viewmodels.ShareLinkFailureListener
import viewmodels.ShareLinkSuccessListener

/**
 * MenuAdapter is built with this activity, so this class, as MenuItemListener, receives the taps
 * in onMenuSelected.
 */
class ProfileActivity : BaseActivity<ActivityProfileBinding>(), MenuViewHolder.MenuItemListener {

    // Properties.
    override val layoutId = R.layout.activity_profile
    override val viewModel: ProfileViewModel by viewModels()

    // Dialogs.
    private var nameEditor: EditNameDialog? = null
    /**
     * These stay null until initHelpers runs and become null again in onDestroy; every use goes
     * through ?., so outside that span it does nothing.
     */
    private var logoutDialog: LogOutDialog? = null
    private var deleteAccountDialog: CloseAccountDialog? = null

    // Adapters.
    private val menuAdapter = MenuAdapter(this)

    /**
     * GetContent delivers a null uri when the user backs out of the picker, and then nothing
     * happens. Otherwise the content is copied to a JPEG, and only once a path exists does the
     * loading state start and the upload begin.
     */
    private val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            uri?.let {
                getPathOfUri(it, true) { path ->
                    viewModel.beginLoading()
                    viewModel.uploadAvatar(path)
                }
            }
        }

    /**
     * The preview contract returns a small Bitmap, or null if the camera is cancelled. The two let
     * calls stop the chain there, so a cancelled capture writes no file and sends no path.
     */
    private val photoLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(TakePicturePreview()) { photo ->
            photo?.let { saveMediaToStorage(it) }?.let { viewModel.uploadAvatar(it) }
        }

    /**
     * The gallery picker is chained after the READ_EXTERNAL_STORAGE prompt, so it opens once the
     * prompt returns.
     */
    private val galleryPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            galleryLauncher.launch("image/*")
        }
    /**
     * The camera opens only on a granted answer; a denial leaves the screen unchanged.
     */
    private val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) photoLauncher.launch(null)
        }

    /**
     * setupListeners assigns the dialog callbacks through ?., so those assignments only take
     * effect if this method has already run.
     */
    override fun initHelpers() {
        super.initHelpers()

        nameEditor = EditNameDialog(this)
        logoutDialog = LogOutDialog(this)
        deleteAccountDialog = CloseAccountDialog(this)
    }

    override fun observeLayoutChanges() {
        setTransparentSystemBars { top, bottom ->
            viewModel.onInsetsChanged(top, bottom)
        }
    }

    /**
     * Each confirm callback turns on loading first, so the overlay shows before the request
     * starts. It then launches in viewModelScope, tying the suspend call to the view model's
     * lifetime rather than to this activity instance.
     */
    override fun setupListeners() {
        // Dialogs.
        nameEditor?.onNameConfirmed = {
            viewModel.beginLoading()

            val request = SetupProfileRequest(it)
            viewModel.viewModelScope.launch {
                // The request carries only the name that the dialog confirmed.
                viewModel.setupProfile(request)
            }
        }

        logoutDialog?.onYes = {
            viewModel.beginLoading()

            viewModel.viewModelScope.launch {
                viewModel.logOut()
            }
        }

        deleteAccountDialog?.onConfirm = {
            viewModel.beginLoading()

            viewModel.viewModelScope.launch {
                viewModel.deleteAccount()
            }
        }

        // Buttons.
        binding.topHeader.onLeftIconClick = { viewModel.onBack.notifyUnit() }
        // The permission result arrives in cameraPermissionLauncher, which decides whether the
        // camera opens.
        binding.pickPhotoPopup.onTakePhotoFromCameraClick = {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        binding.pickPhotoPopup.onTakePhotoFromGalleryClick = {
            galleryPermissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    /**
     * Every observer is registered with this activity as owner.
     */
    override fun observeViewModel() {
        // Observe user name.
        viewModel.userName.observeWith(this) { binding.titleTV.text = it }
        // Observe menu items and modify state accordingly.
        viewModel.menuItems.observeWith(this) {
            menuAdapter.items.replaceItems(it)
            // The list contents are swapped in place with no diff, so every row is rebound.
            menuAdapter.notifyDataSetChanged()
        }

        viewModel.avatarUrl.observeWith(this) {
            // Glide is scoped to the avatar view's context, so the request follows that view's
            // lifecycle.
            Glide.with(binding.avatarIV.context).run {
                loadRoundedImage(
                    this, it, binding.avatarIV, 10,
                    R.drawable.bg_rectangle_rounded_10_main_violet_op_5
                )
            }
        }

        viewModel.onBack.observeWith(this) {
            onBackPressed()
        }

        viewModel.onHelp.observeWith(this) { startActivityWithExtras<HelpActivity>() }

        viewModel.onLogout.observeWith(this) {
            logoutDialog?.run {
                // The first event creates the dialog and caches it in dialog; later events show
                // the same instance. The button listeners are attached again on every show.
                dialog?.show() ?: createDialog().also { dialog = it }.show()
                binding.cancelTV.setOnSingleClick(LogOutDismissListener(this))
                binding.yesTV.setOnSingleClick(LogOutConfirmListener(this))
            }
        }

        viewModel.onLoggedOut.observeWith(this) {
            startActivityAndFinishAffinity<SignInActivity>()
        }

        viewModel.onEditProfile.observeWith(this) {
            nameEditor?.run {
                dialog?.show() ?: createDialog().also { dialog = it }.show()

                binding.nameInput.run {
                    // The current name is read back from the JSON stored under "user" in
                    // UserStore.
                    val user = Gson().fromJson(
                        UserStore.preferences.getString("user", ""), User::class.java
                    )
                    // user?.name covers both a null parse result and a missing name, which leaves
                    // the field empty. The cursor is then moved to the end so that typing appends.
                    setText(user?.name ?: "")

                    // Set text cursor.
                    setSelection(length())
                }

                binding.cancelTV.setOnSingleClick(EditNameDismissListener(this))
                binding.doneTV.setOnSingleClick(EditNameConfirmListener(this))
            }
        }
        viewModel.onBuyCoins.observeWith(this) { startActivityWithExtras<BuyCoinsActivity>() }

        viewModel.onGameStats.observeWith(this) { startActivityWithExtras<GameStatsActivity>() }

        viewModel.overlayVisible.observeWith(this) {
            // GONE rather than INVISIBLE, so a hidden overlay takes no layout space.
            binding.overlayIV.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.isPremium.observeWith(this) {
            binding.premiumIV.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.onCoinHistory.observeWith(this) { startActivityWithExtras<HistoryActivity>() }

        // The photo popup is shown or hidden according to the logged-in flag.
        viewModel.isLoggedIn.observeWith(this) { binding.pickPhotoPopup.setVisibility(it) }

        // Reason to update.
        viewModel.onReasonToUpdate.observeWith(this) {
            startActivityWithExtras<SubscriptionActivity>()
        }

        // Observe when user closes account.
        viewModel.onCloseAccount.observeWith(this) {
            deleteAccountDialog?.run {
                dialog?.show() ?: createDialog().also { dialog = it }.show()
                binding.cancelTV.setOnSingleClick(CloseAccountDismissListener(this))
                binding.yesTV.setOnSingleClick(CloseAccountConfirmListener(this))
            }
        }

        // Share text.
        viewModel.navigateToUrl.observeWith(this) {
            // ACTION_SEND with text/plain offers the text to any app that accepts shared text; it
            // is started directly, with no createChooser.
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, it)
            startActivity(intent)
        }

        // Refresh user info.
        viewModel.onRefreshUserInfo.observeWith(this) {
            val action = BroadcastAction.BR_REFRESH_USER_INFO
            // The action key serves as both the intent action and the extra's name. Receivers
            // registered for BR_REFRESH_USER_INFO inside this process get the
            // RefreshUserInfoEvent.
            val intent = Intent(action.key)
            intent.putExtra(action.key, RefreshUserInfoEvent())
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    // Broadcasts.
    override fun registerReceivers() {
        super.registerReceivers()

        // broadcastSubscriber is set in onCreate; if it is null here, the ?. skips the
        // subscription silently. Each premium-status broadcast is forwarded unchanged to the view
        // model.
        broadcastSubscriber?.subscribe(
            arrayOf(
                BroadcastAction.BR_USER_PREMIUM_STATUS_CHANGED
            )
        ) {
            // Handle event from broadcast.
            viewModel.onUserPremiumStatusChanged(it)
        }
    }

    // UI helpers.
    override fun setupMenuDivider() {
        binding.menuRV.setupLinearLayoutWithDivider(
            menuAdapter,
            R.drawable.ui_divider_black_op_4
        )
    }

    override fun applyPadding(top: Int, bottom: Int) {
        // The top inset becomes a margin on the header, and the bottom inset becomes padding on
        // the list, so the last menu rows can scroll clear of the navigation bar.
        binding.topHeader.setMargins(top = top)

        binding.menuRV.setPaddings(bottom = bottom)
    }

    // Lifecycle.
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is assigned before super.onCreate, so the subscriber already exists for any
        // base-class setup during that call, including registerReceivers.
        broadcastSubscriber = BroadcastSubscriber(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()

        // After these are cleared, any late callback that reaches the dialogs through ?. does
        // nothing.
        nameEditor = null
        logoutDialog = null
        deleteAccountDialog = null
    }

    companion object {
        const val defaultIndex = 0
    }

    /** The picked picture is uploaded, and its URL becomes the avatar. */
    private fun ProfileViewModel.uploadAvatar(path: String) = openLink(this@ProfileActivity, path)

    /** Copies the picture picked in the gallery into the app's pictures folder and hands on its path. */
    private fun getPathOfUri(uri: Uri, compress: Boolean, onPath: (String) -> Unit) {
        // If saveUriAsJpeg yields null, onPath is never called, so neither loading nor the upload
        // starts.
        uri.saveUriAsJpeg(this, "avatar")?.let(onPath)
    }

    /** Saves the camera's picture as a JPEG in the app's pictures folder; its path, or null. */
    private fun saveMediaToStorage(bitmap: Bitmap): String? {
        // createTempFile inserts a unique part between the prefix and the suffix, so each capture
        // gets its own file. If getExternalFilesDir returns null, Java falls back to the default
        // temp directory.
        val file = java.io.File.createTempFile("JPEG_avatar_", ".jpg", getExternalFilesDir(Environment.DIRECTORY_PICTURES))
        // 80 is the JPEG quality on the 0–100 scale. use closes the stream even if compress
        // throws.
        java.io.FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
        return file.absolutePath
    }

    /**
     * Each menu type is turned into a view-model event; its observer does the real work.
     * REASON_TO_UPDATE and YOUR_PREMIUM_PLAN share onReasonToUpdate, so both open
     * SubscriptionActivity. Any other type is ignored.
     */
    override fun onMenuSelected(menu: MenuType) {
        viewModel.run {
            when (menu) {
                MenuType.BUY_COINS -> onBuyCoins.notifyUnit()
                MenuType.GAME_STATS -> onGameStats.notifyUnit()
                MenuType.COIN_HISTORY -> onCoinHistory.notifyUnit()
                MenuType.HELP -> onHelp.notifyUnit()
                MenuType.CLOSE_ACCOUNT -> onCloseAccount.notifyUnit()
                MenuType.LOGOUT -> onLogout.notifyUnit()
                MenuType.REASON_TO_UPDATE -> onReasonToUpdate.notifyUnit()
                MenuType.YOUR_PREMIUM_PLAN -> onReasonToUpdate.notifyUnit()
                MenuType.RECOMMEND_TO_FRIENDS -> {
                    val image = "https://previews.example/preview.png"
                    val link = "https://share.example/link?game=share"
                    // The link is cut down to its path and query, dropping the scheme and host.
                    // For example, the link above becomes "/link?game=share" before it is passed
                    // to buildDynamicLink with the preview image.
                    val uri = Uri.parse(
                        buildDynamicLink(null, null, image, Uri.parse(link).run { "$path?$query" })
                    )
                    // Inside run, this is the view model, so both listeners are built on it to
                    // report the short-link outcome back to it.
                    createShortLink(uri, ShareLinkSuccessListener(this), ShareLinkFailureListener(this))
                }
                else -> {}
            }
        }
    }
}
