/*
 * A full-screen, non-cancellable fragment that shows the players of a paused game as chips. It is
 * added into a container of the given FragmentManager rather than through DialogFragment.show. The
 * margins and the header click are read once in onViewCreated, so they must be set before the view
 * exists. updatePlayers is the entry point: while the fragment is not added, it shows it and
 * stores the list for onViewCreated; once added, it redraws the chips directly.
 */
package app.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Dimension
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.commit
import app.ui.chip.addChip
import com.altarel.life.apps.entity.player.Player
import com.altarel.life.apps.werewolf.R
import app.databinding.BaseWaitingBinding
import app.ui.ext.setMargins
import vibration.VibrationHolder

class GamePausedDialog(
    private val fragmentManager: FragmentManager,
    @IdRes private val containerId: Int,
) : DialogFragment() {
    lateinit var binding: BaseWaitingBinding

    var headerMarginTop: Int = 0

    @Dimension
    var chipsMarginBottom: Int = 0

    private var players: List<Player>? = null

    var onLeftIconClick: () -> Unit = { }

    init {
        // This is set in the constructor, so every instance starts non-cancellable.
        isCancelable = false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, which runs before the view is built, so FullScreenDialog
        // applies to it.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_game_paused, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.setMargins(top = headerMarginTop)
        binding.playersCG.setMargins(bottom = chipsMarginBottom)
        binding.header.onLeftIconClick = onLeftIconClick
        // Draws the list stored by showDialog; it is null when the fragment was added some other
        // way, which leaves the chip group as inflated.
        players?.let { updatePlayers(it) }
        VibrationHolder.vibrate()
    }

    /**
     * Players are stored before the transaction so onViewCreated can draw them. The transaction is
     * added to the back stack, so popping it removes this fragment, and runs at once, so a list that
     * follows finds the dialog added.
     */
    fun showDialog(players: List<Player>) {
        this.players = players
        fragmentManager.commit {
            setTransition(FragmentTransaction.TRANSIT_NONE)
            add(containerId, this@GamePausedDialog, "GamePausedDialog")
            addToBackStack(null)
        }
        fragmentManager.executePendingTransactions()
    }

    fun updatePlayers(players: List<Player>) {
        when {
            isAdded -> {
                if (isAdded) {
                    // Existing chips are removed first, so each call replaces the list: three
                    // players followed by two leaves two chips.
                    binding.playersCG.removeAllViews()
                    players.forEach { player ->
                        binding.playersCG.addChip(
                            resId = R.layout.view_player_chip,
                            text = player.playerName.orEmpty()
                        )
                    }
                }
            }

            // showDialog stores the list, so onViewCreated draws it once the view exists.
            !isAdded -> showDialog(players)
        }
    }

    val dialogFragmentManager: FragmentManager get() = fragmentManager

    /**
     * True from the add until the fragment is removed, such as when its back stack entry is
     * popped; it does not check whether the dialog is visible.
     */
    fun isDialogShowing(): Boolean = isAdded
}
