/*
 * Lists game modes as grid cards with a title and a remotely loaded image, and opens the match
 * details screen for the tapped mode. A tap builds an intent carrying the mode's id and title. It
 * then either shows an interstitial ad and starts the screen from the ad's completion callback, or
 * starts the screen right away.
 */
package com.solbelio.app.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solbelio.app.AdManager
import com.solbelio.app.MatchDetailsActivity
import com.solbelio.app.R
import com.solbelio.app.databinding.GridItemGameModeBinding
import com.solbelio.app.models.GameMode

class GameModeAdapter(private val gameModes: List<GameMode>) : RecyclerView.Adapter<GameModeAdapter.GameModeViewHolder>() {

    inner class GameModeViewHolder(val binding: GridItemGameModeBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameModeViewHolder {
        val binding = GridItemGameModeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GameModeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: GameModeViewHolder, position: Int) {
        val currentGameMode = gameModes[position]
        holder.binding.gameModeTitle.text = currentGameMode.title
        
        // Glide shows the loading drawable until the image arrives, and each bind starts a new
        // load into this card's image view, so a recycled card is given the current mode's image.
        Glide.with(holder.itemView.context)
            .load(currentGameMode.imageUrl)
            .placeholder(R.drawable.image_loading)
            .into(holder.binding.gameModeImage)

        holder.itemView.setOnClickListener {
            val context = holder.itemView.context
            val intent = Intent(context, MatchDetailsActivity::class.java).apply {
                putExtra("GAME_CARD_ID", currentGameMode.id)
                putExtra("GAME_CARD_TITLE", currentGameMode.title)
            }

            // Show an interstitial first when one is ready, then open the details
            val activity = context as? Activity
            // The ad path needs an Activity. If the context is not one, or no ad is ready, the
            // code skips the ad and starts the screen at once.
            if (activity != null && AdManager.isInterstitialReady()) {
                AdManager.showInterstitialAd(activity) {
                    context.startActivity(intent)
                }
            } else {
                context.startActivity(intent)
            }
        }
    }

    override fun getItemCount(): Int {
        return gameModes.size
    }
}
