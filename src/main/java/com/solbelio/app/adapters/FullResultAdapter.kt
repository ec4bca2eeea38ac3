/*
 * Shows a fixed list of ranked player results in a RecyclerView, one row per entry, filling in the
 * rank, in-game name, kills and winnings through view binding.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.ItemFullResultPlayerBinding
import com.solbelio.app.models.RankedPlayerResult

class FullResultAdapter(
    private val playerList: List<RankedPlayerResult>
) : RecyclerView.Adapter<FullResultAdapter.FullResultViewHolder>() {

    inner class FullResultViewHolder(val binding: ItemFullResultPlayerBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullResultViewHolder {
        val binding = ItemFullResultPlayerBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FullResultViewHolder(binding)
    }

    /**
     * Each row is read from the passed list by position, and the adapter offers no way to replace
     * that list, so new results need a new adapter instance.
     */
    override fun onBindViewHolder(holder: FullResultViewHolder, position: Int) {
        val rankedPlayer = playerList[position]
        val player = rankedPlayer.player

        holder.binding.apply {
            // The rank gets a leading hash, so a rank of 3 appears as #3.
            tvPlayerRank.text = "#${rankedPlayer.rank}"
            tvPlayerName.text = player.ign
            tvPlayerKills.text = player.playerKills.toString()
            tvPlayerWinnings.text = player.playerWinnings.toString()
        }
    }

    override fun getItemCount() = playerList.size
}
