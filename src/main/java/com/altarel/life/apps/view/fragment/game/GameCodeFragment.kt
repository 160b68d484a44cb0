/*
 * Game lobby screen that shows a game code, the joined players as chips, a progress bar and a
 * joined-of-capacity count. Join and leave events from the shared view model edit the fragment
 * view model's player list and its counts, and the observers set up in setupViews turn those
 * values into chips, progress and text. A refresh event stores the code in preferences, starts a
 * fresh report file and writes a header followed by the pending report messages.
 */
package com.altarel.life.apps.view.fragment.game

import android.content.Intent
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.binding.BaseViewModelFragment
import app.ui.chip.addChip
import com.amazonaws.mobile.client.AWSMobileClient
import com.altarel.life.apps.entity.user.User
import com.altarel.life.apps.modules.engine.GameEngine
import com.altarel.life.apps.werewolf.R
import app.databinding.GameLobbyBaseBinding
import app.game.DateFormats
import app.ui.ext.observeWith
import app.ui.ext.setMargins
import json.JsonParser
import kotlinx.coroutines.launch
import app.report.AwsClientCallback
import app.report.GameReportUploader
import app.session.UserStore
import app.viewmodel.game.GameCodeViewModel
import app.viewmodel.game.PlayerIdFilter
import app.viewmodel.game.PlayerIdMatcher
import app.ui.ext.setOnLeftIconClick
import java.util.Date

class GameCodeFragment : BaseViewModelFragment<GameLobbyBaseBinding>() {
    override val layoutResId = R.layout.fragment_game_code
    override val viewModel by viewModels<GameCodeViewModel>()

    override fun setupObservers() {
        super.setupObservers()
        // Observed with the view's lifecycle, so the observers end with the view. A join for a
        // player already listed is ignored, so the counts rise only once per player.
        observeWith(sharedViewModel.playerJoinedEvent, viewLifecycleOwner) { player ->
            if (viewModel.players.none(PlayerIdMatcher(player))) {
                viewModel.players.add(player)
                viewModel.playerNames.value = viewModel.playerNames()
                // Counts are bumped only when they already hold a value. Set at once, so joins arriving
                // together each count.
                viewModel.playerCount.value?.let { viewModel.playerCount.value = it + 1 }
                viewModel.playerCounts.value?.let { viewModel.playerCounts.value = Pair(it.first + 1, it.second) }
                viewModel.updatePlayersState()
            }
        }
        // Only the last entry matched by PlayerIdFilter is removed, so a listed player is taken
        // out once per leave event. A leave for an unknown player changes nothing, which keeps the
        // counts from going below the number of listed players.
        observeWith(sharedViewModel.playerLeftEvent, viewLifecycleOwner) { player ->
            val players = viewModel.players
            val index = players.indexOfLast(PlayerIdFilter(player))
            val removed = if (index != -1) {
                players.removeAt(index)
                true
            } else {
                false
            }
            if (removed) {
                viewModel.playerNames.value = viewModel.playerNames()
                viewModel.playerCount.value?.let { viewModel.playerCount.value = it - 1 }
                // Only the first value of the pair moves, e.g. (4, 8) becomes (3, 8), so the
                // capacity shown next to the count stays fixed.
                viewModel.playerCounts.value?.let { viewModel.playerCounts.value = Pair(it.first - 1, it.second) }
                viewModel.updatePlayersState()
            }
        }
        // The player list is reloaded through the view model rather than edited here, and the
        // state is refreshed after it.
        observeWith(sharedViewModel.restartEvent, viewLifecycleOwner) {
            viewModel.loadGamePlayers()
            viewModel.updatePlayersState()
        }
    }

    override fun onViewReady() {
        binding.topHeader.setOnLeftIconClick {
            // Launched in the shared view model's scope, so leaving the game is not cancelled when
            // this fragment's view goes away.
            sharedViewModel.viewModelScope.launch { sharedViewModel.leaveFromGame() }
        }
    }

    override fun setupViews() = with(binding) {
        viewModel.run {

            observeWith(gameCode, viewLifecycleOwner) { binding.codeText.text = it }

            // The chip group is cleared before each rebuild, so the chips always mirror the latest
            // list in order with no duplicates. A null name becomes an empty chip.
            observeWith(playerNames, viewLifecycleOwner) { names ->
                playersCG.removeAllViews()
                names.forEach { name ->
                    playersCG.addChip(R.layout.view_player_chip, name.orEmpty())
                }
            }

            // The bar's maximum and its progress come from two separate live values, so each can
            // change without the other.
            observeWith(playerCountLive, viewLifecycleOwner) { binding.progressIndicator.max = it }
            observeWith(playerCount, viewLifecycleOwner) { binding.progressIndicator.progress = it }
            // Each message event opens a plain-text send intent carrying the message, started
            // directly without a chooser.
            observeWith(messageEvent, viewLifecycleOwner) { message ->
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_TEXT, message)
                }
                startActivity(sendIntent)
            }

            observeWith(tooFewPlayers, viewLifecycleOwner) { tooFew ->
                shareGameCodeInfoTV.isVisible = tooFew
            }
            observeWith(enoughPlayers, viewLifecycleOwner) { enough ->
                playersCG.isVisible = enough
            }
            // The pair is destructured as (count, capacity), e.g. (4, 8) fills the format string
            // with 4 and 8.
            observeWith(playerCounts, viewLifecycleOwner) { (count, capacity) ->
                joinedCountText.text = getString(R.string.game_code_count_of_joined_players, count, capacity)
            }

            // Starts a new game report and writes its header followed by the pending messages
            observeWith(refreshEvent, viewLifecycleOwner) {
                val context = requireContext()
                val gameCode: String = GameEngine.gameCode
                val gameId: String = GameEngine.gameId

                // Two separate edits: one stores the code for the report, the other marks the game
                // as not completed.
                UserStore.preferences
                    .edit()
                    .putString("game.report.code", gameCode)
                    .apply()

                UserStore.preferences
                    .edit()
                    .putBoolean("game.completed", false)
                    .apply()

                // The report file is set up before any writeToReport call below, so the header
                // lands at its start.
                GameReportUploader.initReportFile(context)

                AWSMobileClient.getInstance().initialize(
                    context.applicationContext, AwsClientCallback(requireContext())
                )
                val header = buildString {
                    append("-| GAME REPORT\n")
                    append("-| ${DateFormats.dateFormatOfGameReportTitle.format(Date())}")
                    append("\n\n")
                    append("Game code = ${gameCode}\n")
                    append("Game id = ${gameId}\n\n")

                    // The user is parsed from the JSON stored under "user". If parsing yields
                    // null, the safe calls put the text "null" into both lines.
                    val loggedUser = UserStore.preferences
                        .getString("user", "")
                        .let { userStr ->
                            JsonParser().fromJson(userStr, User::class.java)
                        }
                    append("User name = ${loggedUser?.name}\n")
                    append("User id = ${loggedUser?.id}\n")
                }
                GameReportUploader.writeToReport(header)

                // Messages queued before the report existed are written after the header.
                GameReportUploader.pendingMessage
                    .toString()
                    .also { GameReportUploader.writeToReport(it) }
            }
        }
    }

    /**
     * Only the top inset is applied, as the header's top margin; the bottom value is ignored.
     */
    override fun onRangeChanged(top: Int, bottom: Int) {
        binding.topHeader.setMargins(top = top)
    }
}
