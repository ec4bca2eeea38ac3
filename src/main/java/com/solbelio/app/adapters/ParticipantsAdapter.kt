package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.R
import com.solbelio.app.databinding.ItemSoloParticipantBinding
import com.solbelio.app.databinding.ItemTeamParticipantBinding
import com.solbelio.app.models.Participant
import com.solbelio.app.models.Team

// Accepts a list of generic Objects: List<Any>
class ParticipantsAdapter(private var items: List<Any>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder; the two must
     * stay in step.
     */
    companion object {
        private const val TYPE_SOLO = 1
        private const val TYPE_TEAM = 2
    }

    // --- 1. ViewHolder classes ---

    // ViewHolder for Solo (Slot View)
    inner class SoloViewHolder(val binding: ItemSoloParticipantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(participant: Participant) {
            // *** Use binding for all views inside item_solo_participant.xml ***
            binding.tvSlotNumberParticipant.text = "Slot ${participant.slotNumber}"
            binding.tvParticipantIgn.text = "IGN: ${participant.ign}"
        }
    }

    // ViewHolder for Team (Squad View) - Uses ViewBinding
    inner class TeamViewHolder(val binding: ItemTeamParticipantBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * position is the adapter position, so team labels are 1-based by list order, e.g.
         * position 0 shows "Team #1", not a stored team number.
         */
        fun bind(team: Team, position: Int) {
            // *** Use binding for all header fields ***
            binding.tvTeamNumber.text = "Team #${position + 1}"
            binding.tvTeamName.text = team.teamName
            binding.tvTotalSlots.text = "Total Slots: ${team.players.size}"

            // *** CRITICAL: Clear existing player TextViews before adding new ones ***
            binding.layoutPlayersList.removeAllViews()

            // Player rows are built in code, so a recycled holder would keep the previous team's
            // rows without removeAllViews above.
            val context = itemView.context

            // *** Populate the player list using the binding reference ***
            team.players.sortedBy { it.slotNumber }.forEach { player ->
                val textView = TextView(context).apply {
                    // Players are sorted by slotNumber first, so slots 3, 1, 2 are listed as 1, 2,
                    // 3 whatever their stored order.
                    text = "Slot ${player.slotNumber}: ${player.ign}"
                    textSize = 14f // Fixed inner text size
                    setTextColor(context.getColor(R.color.black))

                    // Margin is 4dp converted to pixels, e.g. density 2.75 gives 11 px.
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    // Add a small margin above each player text view
                    params.topMargin = (4 * context.resources.displayMetrics.density).toInt()
                    layoutParams = params
                }
                // *** Add the new TextView to the container defined in XML ***
                binding.layoutPlayersList.addView(textView)
            }
        }
    }

    // --- 2. Adapter Overrides ---

    override fun getItemViewType(position: Int): Int {
        // Each item must be a Participant or a Team; any other type throws here, before a holder
        // is created.
        return when (items[position]) {
            is Participant -> TYPE_SOLO // Solo View Type
            is Team -> TYPE_TEAM        // Team View Type
            else -> throw IllegalArgumentException("Invalid data type at position $position")
        }
    }

    /**
     * viewType comes from getItemViewType, so an unknown value means the two constants drifted
     * apart.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            TYPE_SOLO -> { // Solo View Type
                val binding = ItemSoloParticipantBinding.inflate(inflater, parent, false)
                SoloViewHolder(binding)
            }
            TYPE_TEAM -> { // Team View Type
                // *** Use the generated binding class ***
                val binding = ItemTeamParticipantBinding.inflate(inflater, parent, false)
                TeamViewHolder(binding)
            }
            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast is safe because the holder type was chosen from the item's type at this same
        // position.
        when (holder) {
            is SoloViewHolder -> {
                val participant = items[position]
                holder.bind(participant as Participant)
            }
            is TeamViewHolder -> {
                val team = items[position]
                holder.bind(team as Team, position)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    // Public function to update the list
    fun updateData(newItems: List<Any>) {
        // The list may mix Participant and Team items; each row's type is chosen per item.
        items = newItems
        notifyDataSetChanged()
    }
}
