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
import result.ResultViewModel
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size

class CongratulationsFragment : BaseViewModelFragment<ConfettiBaseBinding>() {

    companion object {
        const val startIndex = 0
    }

    override val viewModel: ResultViewModel by viewModels()

    @LayoutRes
    override val layoutResId: Int = R.layout.fragment_congratulations

    // Publishes the confetti palette, which starts a new confetti stream
    override fun onStart() {
        super.onStart()
        viewModel.confettiColors.postValue(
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
    override fun onStop() {
        super.onStop()
        binding.confettiView.stopGracefully()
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
                        // replacing one; onStop stops all of them together.
                        val particleSystem = konfettiView.build()
                        particleSystem.setFadeOutEnabled(true)

                        // Emits from a band just above the screen, slightly wider than it: on a
                        // display 1080 pixels wide it runs from -50 to 1130.
                        particleSystem.setPosition(
                            -50.0f, konfettiView.resources.displayMetrics.widthPixels + 50.0f,
                            -50.0f, 0.0f
                        )

                        particleSystem.addSizes(Size(22), Size(18), Size(10), Size(30))
                        particleSystem.addColors(colors)
                        particleSystem.addShapes(Shape.Rectangle(0.5f))

                        // 20 particles per second for five minutes, without a particle cap; the
                        // view starts rendering the system at once.
                        particleSystem.streamFor(20, 300000L)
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
                    // Each event triggers exactly one of these: the ad, or goHomeEvent.
                    if (shouldShowAds())
                        showAds(WatchAdsType.ADS_TO_GO_HOME)
                    else
                        goHomeEvent.notifyUnit()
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
                // The request manager of the fragment or activity that hosts the image view
                val requestManager: RequestManager = Glide.with(imageView)

                // The load is made through whichever request manager the lookup above picked, so
                // it follows that host's lifecycle.
                requestManager.load(backgroundImageRes)
                    .into(imageView)
            }
        }
    }
}
