/*
 * Runs splash startup. It fetches the version status and config on Dispatchers.IO, and the profile
 * only for logged-in users. It then saves the user and configs to preferences, compares the app
 * version against the stable and latest versions, and decides whether a modal is due. Local
 * BooleanRef flags collect the update decisions, and everything is copied to the state machine
 * last.
 */
package app.splash

import prefs.PreferencesUtil
import app.session.ConfigListType
import app.session.UserStore
import app.ui.ext.getOrNull
import app.game.VersionInfo.splitVersion
import app.game.VersionInfo.toVersionCode as versionCode
import com.google.gson.Gson
import com.altarel.life.apps.entity.config.Config
import com.altarel.life.apps.entity.user.User
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadBaseDataInner(val viewModel: SplashViewModel) {

	suspend fun load() {
		// Each withContext suspends until its fetch finishes, so version, config and profile are
		// requested one after another, not in parallel.
		val versionCall = withContext(Dispatchers.IO) { FetchVersionCoroutine().fetch() }
		val configCall = withContext(Dispatchers.IO) { FetchConfigCoroutine().fetch() }
		val prefs = UserStore.preferences
		val isLogged = prefs.getBoolean(
			"is.user.logged", false
		)
		val authResponse = if (isLogged) withContext(Dispatchers.IO) { FetchUserCoroutine().fetch() }.getOrNull() else null

		val version = versionCall.getOrNull()?.entity
		val configs = configCall.getOrNull()?.entities

		viewModel.finishLoading()

		val requestFlag = Ref.BooleanRef()
		val blockFlag = Ref.BooleanRef()

		authResponse?.let {
			PreferencesUtil.putObject(it.user, prefs.edit(), "user")
		}

		version?.let {
			val onOptional = OptionalUpdateFlag(requestFlag)
			val onForced = ForcedUpdateFlag(blockFlag)
			
			// "1.0.81" splits into ["1","0","81"]. Forced is checked first, so a build below both
			// stable and latest triggers only the forced flag.
			val inst = versionCode("1.0.81".split(".").toList())
			val forced = versionCode(splitVersion(it.stableVersion))
			val optional = versionCode(splitVersion(it.latestVersion))
			
			when {
				inst < forced -> onForced()
				inst < optional -> onOptional()
			}
		}

		// The modal is due when the app-open count is a multiple of the frequency. For example, 6
		// opens with the fallback frequency 3 gives 6 % 3 == 0. Zero opens never qualify.
		var shouldModal = false
		configs?.let {
			prefs.edit().putString("configs", Gson().toJson(it)).apply()
			if (prefs.getBoolean("is.user.logged", false)) {
				// The user is read back from the "user" key. A missing or non-premium user goes on
				// to the modal check.
				val u = Gson().fromJson(prefs.getString("user", ""), User::class.java)
				if (u == null || !u.isPremium) {
					val op = prefs.getInt("count.of.app.opens", 0)
					if (op != 0) {
						val countOfCoins = Gson().fromJson<List<Config>>(prefs.getString("configs", ""), ConfigListType().type)
						val freq = countOfCoins?.firstOrNull {
							it.field == "MODAL_FREQUENCY"
						}?.countOfCoins ?: 3
						if (op % freq == 0) shouldModal = true
					}
				}
			}
		}

		// Flags are assigned before dispatch() so the state machine acts on the final values.
		viewModel.stateMachine.apply {
			isRequested = requestFlag.element
			isBlocked = blockFlag.element
			isRetrying = shouldModal
			dispatch()
		}
	}
}
