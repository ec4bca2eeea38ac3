/*
 * Renders leaderboard entries as rows showing a name, a score and a coin icon. The top three ranks
 * are marked with a medal image and every other rank with a numbered label. The view holder looks
 * up its views once, and bind sets the visibility of both rank views on every call, so a recycled
 * row does not keep its previous rank style.
 */
package com.solbelio.app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.R
import com.solbelio.app.models.LeaderboardEntry

class LeaderboardAdapter(
    private val context: Context,
    private val playerList: List<LeaderboardEntry>
) : RecyclerView.Adapter<LeaderboardAdapter.PlayerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerViewHolder {
        // The row is inflated with the adapter's own context rather than the parent's, so its
        // theme comes from the context passed to the constructor.
        val view = LayoutInflater.from(context).inflate(R.layout.item_leaderboard_player, parent, false)
        return PlayerViewHolder(view)
    }

    override fun onBindViewHolder(holder: PlayerViewHolder, position: Int) {
        holder.bind(playerList[position])
    }

    override fun getItemCount(): Int = playerList.size

    inner class PlayerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ivRankMedal: ImageView = itemView.findViewById(R.id.ivRankMedal)
        private val tvRankNumber: TextView = itemView.findViewById(R.id.tvRankNumber)
        private val tvPlayerName: TextView = itemView.findViewById(R.id.tvPlayerName)
        private val tvWinnings: TextView = itemView.findViewById(R.id.tvWinnings)
        private val ivCoin: ImageView = itemView.findViewById(R.id.ivCoin)

        fun bind(player: LeaderboardEntry) {
            tvPlayerName.text = player.name
            // The score is shown in its plain toString form, with no grouping or currency
            // formatting.
            tvWinnings.text = player.score.toString()
            ivCoin.setImageResource(R.drawable.coin1) // Set the coin icon

            // Logic to show either a medal or a number
            when (player.rank) {
                1 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.positions1)
                }
                2 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.postions2)
                }
                3 -> {
                    ivRankMedal.visibility = View.VISIBLE
                    tvRankNumber.visibility = View.INVISIBLE
                    ivRankMedal.setImageResource(R.drawable.positions3)
                }
                else -> {
                    ivRankMedal.visibility = View.GONE
                    tvRankNumber.visibility = View.VISIBLE
                    tvRankNumber.text = "#${player.rank}"
                }
            }
        }
    }
}
