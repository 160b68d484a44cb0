package com.altarel.life.apps.view.fragment.congratulations

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import app.ui.binding.BaseViewModelFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.altarel.life.apps.enums.WatchAdsType
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.ConfettiBaseBinding
import app.ui.ext.notifyUnit
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import java.util.Objects
import viewmodel.ResultViewModel

class CongratulationsFragment : BaseViewModelFragment<ConfettiBaseBinding>() {

    companion object {
        const val startIndex = 0
    }

    override val viewModel: ResultViewModel by viewModels()

    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_congratulations

    // Publishes the confetti palette, which starts a new confetti stream
    override fun O() {
        super.O()
        viewModel.confettiColors.setValue(
            listOf(
                R.color.confetti_blue,
                R.color.confetti_green,
                R.color.confetti_red,
                R.color.confetti_violet,
                R.color.confetti_yellow,
                R.color.confetti_secondary_green,
                R.color.confetti_secondary_red
            )
        )
    }

    // Stops rendering of every running confetti system
    override fun R() {
        super.R()
        binding.confettiView.q.forEach { party ->
            party.a().a = false
        }
    }

    override fun onRangeChanged(
        titleTopMargin: Int,
        goHomeBottomMargin: Int,
    ) {
        val titleTV = binding.titleTV
        titleTV.setMargins(top = titleTopMargin)
        val goHomeTV = binding.goHomeTV
        goHomeTV.setMargins(bottom = goHomeBottomMargin)
    }

    override fun setupViews() {

        with(viewModel) {
            observeWith(confettiColors, viewLifecycleOwner) { confettiColorsRes ->
                var colors: List<Int> = emptyList()

                binding.confettiView
                    .let { konfettiView ->
                        colors = colors.plus(confettiColorsRes.map { colorRes ->
                            resources.getColor(colorRes, null)
                        })

                        // Each palette emission adds another system to the view's list rather than
                        // replacing one; R() stops all of them together.
                        val particleSystem = ci.b_2(konfettiView)
                        particleSystem.f.a = true

                        // Emits from a band just above the screen, slightly wider than it
                        val location = particleSystem.a
                        location.a = -50.0f
                        // On a display 1080 pixels wide this is 1130, which puts the band 50
                        // pixels past each side edge.
                        location.b = konfettiView.resources.displayMetrics.widthPixels + 50.0f
                        location.c = -50.0f
                        location.d = 0.0f

                        // Every element is a non-null fi.c_2, so all four sizes pass the filter;
                        // it only fixes the array's element type.
                        particleSystem.d = arrayOf(fi.c_2(22), fi.c_2(18), fi.c_2(10), fi.c_2(30))
                            .filterIsInstance<fi.c_2>()
                            .toTypedArray()
                        particleSystem.c = colors.toIntArray()
                        particleSystem.e = arrayOf<fi.b_2>(fi.b_2.b_3(0.5f))
                            .filterIsInstance<fi.b_2>()
                            .toTypedArray()

                        // 20 particles per second for five minutes, without a particle cap
                        val emitter = di.d_2()
                        emitter.b = -1
                        emitter.d = 300000L
                        // 1.0f / 20 is 0.05f.
                        emitter.f = 1.0f / 20
                        particleSystem.h = di.c_2(
                            particleSystem.a,
                            particleSystem.b,
                            particleSystem.g,
                            particleSystem.d,
                            particleSystem.e,
                            particleSystem.c,
                            particleSystem.f,
                            emitter
                        )

                        val konfetti = particleSystem.i
                        konfetti.q.add(particleSystem)
                        // The ?. call is skipped when konfetti.s is null. The size passed is the
                        // count after the add, so it includes this system.
                        konfetti.s?.b(konfetti, particleSystem, konfetti.q.size)
                        konfetti.invalidate()
                    }
            }

            observeWith(playerRolesEvent, viewLifecycleOwner) {
                sharedViewModel.run {
                    // Each event triggers exactly one of these: the ad, or the navigation.
                    if (shouldShowAds())
                        showAds(WatchAdsType.ADS_TO_SEE_PLAYERS_ROLES)
                    else
                        navigateTo(R.id.action_navigate_from_congratulations_to_player_roles_fragment)
                }
            }

            observeWith(winResultWatchedEvent, viewLifecycleOwner) {
                GameEngine.onGameWinResultWatched()
            }

            observeWith(goHomeEvent, viewLifecycleOwner) {
                sharedViewModel.run {
                    // Each event triggers exactly one of these: the ad, or playerJoinedEvent.
                    if (shouldShowAds())
                        showAds(WatchAdsType.ADS_TO_GO_HOME)
                    else
                        playerJoinedEvent.notifyUnit()
                }
            }

            observeWith(winnerTextRes, viewLifecycleOwner) { winnerTextRes ->
                binding.winnerTV.setText(winnerTextRes)
            }

            observeWith(cupBackgroundRes, viewLifecycleOwner) { cupBackgroundRes ->
                binding.cupBackground.setBackgroundResource(cupBackgroundRes)
            }

            observeWith(backgroundImageRes, viewLifecycleOwner) { backgroundImageRes ->
                val imageView = binding.backgroundImage
                val retriever = Glide.c(imageView.context)

                // Picks the request manager of the fragment or activity that hosts the image view
                val requestManager: RequestManager
                if (c4.j_2.h()) {
                    requestManager = retriever.f(imageView.context.applicationContext)
                } else {
                    // A view with no Context fails here with a NullPointerException carrying this
                    // message, before any activity lookup.
                    Objects.requireNonNull(
                        imageView.context,
                        "Unable to obtain a request manager for a view without a Context"
                    )
                    val activity: Activity? = v3.l_2.a(imageView.context)
                    if (activity != null) {
                        if (activity is FragmentActivity) {
                            // The map is cleared before it is filled, so no entries from an
                            // earlier lookup can match, and cleared again afterwards so it holds
                            // no views or fragments once the search ends.
                            retriever.f.clear()
                            v3.l_2.c(activity.D().I(), retriever.f)
                            val content = activity.findViewById<View>(android.R.id.content)
                            var fragment: androidx.fragment.app.Fragment? = null
                            var current: View = imageView
                            // Walks up from the image view, stopping at the first ancestor found
                            // in the map or when a parent is not a View. The content view itself
                            // is never looked up, so reaching it ends the search with no fragment.
                            while (current != content) {
                                fragment = retriever.f.getOrDefault(current, null)
                                if (fragment != null || current.parent !is View) {
                                    break
                                }
                                current = current.parent as View
                            }
                            retriever.f.clear()
                            if (fragment != null) {
                                // A fragment found in the map but without a Context stops the load
                                // here.
                                Objects.requireNonNull(
                                    fragment.j(),
                                    "You cannot start a load on a fragment before it is attached or after it is destroyed"
                                )
                                if (c4.j_2.h()) {
                                    requestManager = retriever.f(fragment.j().applicationContext)
                                } else {
                                    if (fragment.h() != null) {
                                        retriever.i.h(fragment.h())
                                    }
                                    val childFragmentManager = fragment.i()
                                    requestManager = retriever.k(
                                        fragment.j(),
                                        childFragmentManager,
                                        fragment,
                                        fragment.A()
                                    )
                                }
                            } else {
                                // No hosting fragment was found, so the request is tied to the
                                // activity.
                                requestManager = retriever.g(activity)
                            }
                        } else {
                            retriever.g.clear()
                            retriever.b(activity.fragmentManager, retriever.g)
                            val content = activity.findViewById<View>(android.R.id.content)
                            var fragment: Fragment? = null
                            var current: View = imageView
                            while (current != content) {
                                fragment = retriever.g.getOrDefault(current, null)
                                if (fragment != null || current.parent !is View) {
                                    break
                                }
                                current = current.parent as View
                            }
                            retriever.g.clear()
                            if (fragment == null) {
                                requestManager = retriever.e(activity)
                            } else {
                                if (fragment.activity == null) {
                                    // Mirrors the check above for framework fragments, with an
                                    // explicit exception instead of requireNonNull.
                                    throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                                }
                                // When c4.j_2.h() returns true, every branch falls back to the
                                // application-context request manager and skips the fragment
                                // manager.
                                if (!c4.j_2.h()) {
                                    if (fragment.activity != null) {
                                        retriever.i.h(fragment.activity)
                                    }
                                    val childFragmentManager: FragmentManager = fragment.childFragmentManager
                                    requestManager = retriever.d(
                                        fragment.activity,
                                        childFragmentManager,
                                        fragment,
                                        fragment.isVisible
                                    )
                                } else {
                                    requestManager = retriever.f(fragment.activity.applicationContext)
                                }
                            }
                        }
                    } else {
                        // A context that leads to no activity is served by the application-context
                        // request manager.
                        requestManager = retriever.f(imageView.context.applicationContext)
                    }
                }

                // The load is made through whichever request manager the lookup above picked, so
                // it follows that host's lifecycle.
                requestManager.q(backgroundImageRes)
                    .G_2(y3.g_2().B(xg.a_2(14, 2), true))
                    .L(imageView)
            }
        }
    }
}
