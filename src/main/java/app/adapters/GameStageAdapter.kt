package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.StageStateItemBinding
import com.altarel.life.apps.entity.moderator.stage.GameStage
import com.altarel.life.apps.entity.moderator.stage.PsychoStage
import com.altarel.life.apps.entity.moderator.stage.VotingStage
import com.altarel.life.apps.werewolf.R

/**
 * The moderator's list of the round's stages: each row shows the stage's title and its state
 * (to come, in progress, completed), with the victim under the voting and psycho stages.
 * Whoever changes `stages` must notify the adapter.
 */
class GameStageAdapter : RecyclerView.Adapter<GameStageAdapter.StageViewHolder>() {

    val stages = mutableListOf<GameStage>()

    class StageViewHolder(val binding: StageStateItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StageViewHolder =
        StageViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.item_game_stage, parent, false)
        )

    override fun getItemCount(): Int = stages.size

    override fun onBindViewHolder(holder: StageViewHolder, position: Int) {
        val stage = stages[position]
        // The binding's fields carry other names: avatarIV is the state icon, dividerView the line
        // to the next stage, bioTV the title and nameTV the subtitle.
        with(holder.binding) {
            val context = root.context
            avatarIV.setImageResource(stage.state.iconResId)
            bioTV.setText(stage.titleResId)
            bioTV.setTextColor(context.getColor(stage.state.colorResId))
            dividerView.setBackgroundColor(context.getColor(stage.state.colorResId))
            dividerView.visibility = if (position == stages.lastIndex) View.INVISIBLE else View.VISIBLE
            val victim = when (stage) {
                is VotingStage -> stage.victim
                is PsychoStage -> stage.victim
                else -> null
            }
            nameTV.text = victim?.playerName.orEmpty()
            nameTV.visibility = if (victim != null) View.VISIBLE else View.GONE
        }
    }
}
