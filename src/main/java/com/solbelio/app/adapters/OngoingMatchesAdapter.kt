/*
 * Shows each ongoing match as a card in a RecyclerView, with its title, creation time, prize
 * figures, type and map. The watch button opens the match's link. YouTube links are first sent to
 * the YouTube app, and if no activity handles that, a plain view intent is tried that any app may
 * take. The list is read only at bind time, so a new list appears only through updateMatches,
 * which redraws every row.
 */
package com.solbelio.app.adapters

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.OngoingMatchItemBinding
import com.solbelio.app.models.OngoingMatch
import java.text.SimpleDateFormat
import java.util.Locale

class OngoingMatchesAdapter(
    private var matches: List<OngoingMatch>,

) : RecyclerView.Adapter<OngoingMatchesAdapter.OngoingMatchViewHolder>() {

    /**
     * hh with a gives a 12-hour clock plus the default locale's AM/PM marker, and one formatter
     * serves all rows.
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    inner class OngoingMatchViewHolder(val binding: OngoingMatchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OngoingMatchViewHolder {
        val binding = OngoingMatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return OngoingMatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: OngoingMatchViewHolder, position: Int) {
        val match = matches[position]
        val context = holder.itemView.context
        with(holder.binding) {

            // Match Title
            ongoingMatchTitle.text = match.title

            // Date & Time
            val date = match.createdTime?.toDate()
            // A null createdTime, or a null result from toDate, falls back to the placeholder
            // text.
            if (date != null) {
                ongoingMatchDatetime.text = dateTimeFormat.format(date)
            } else {
                ongoingMatchDatetime.text = "Date not available"
            }

            // The numbers are shown in their plain toString form, with no currency sign or
            // grouping.
            prizePoolText.text = match.prizePool.toString()
            perKillText.text = match.perKill.toString()
            entryFeeText.text = match.entryFee.toString()

            // Other info
            typeText.text = match.matchType
            mapText.text = match.map

            // --- Setup Watch Button Click Listener ---
            watchButton.setOnClickListener {
                // The link comes from the match captured at bind time, and a recycled row replaces
                // this listener when it is rebound.
                val link = match.watchLink
                if (link.isBlank()) {
                    Toast.makeText(context, "Watch link not available", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener // Stop here if no link
                }

                // --- YouTube App Logic ---
                val uri = Uri.parse(link)
                val youtubeIntent = Intent(Intent.ACTION_VIEW, uri)

                try {
                    // Try to force opening in the YouTube app
                    if (link.contains("youtube.com") || link.contains("youtu.be")) {
                        // Only links containing either host string are pinned to the YouTube app.
                        // Other links keep an open intent, so if that fails, the retry below fails
                        // the same way and ends in the "No app found" toast.
                        youtubeIntent.setPackage("com.google.android.youtube")
                    }

                    context.startActivity(youtubeIntent)

                } catch (e: ActivityNotFoundException) {
                    // If YouTube app is not installed, open with any app that can view the link
                    try {
                        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
                        context.startActivity(browserIntent)
                    } catch (e2: Exception) {
                        Toast.makeText(context, "Could not open link. No app found.", Toast.LENGTH_SHORT).show()
                    }
                } catch (e: Exception) {
                    // Failures other than a missing handler skip the retry and only show this
                    // toast.
                    Toast.makeText(context, "Could not open link", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun getItemCount(): Int = matches.size

    fun updateMatches(newMatches: List<OngoingMatch>) {
        // notifyDataSetChanged gives no per-item diff, so every visible row is rebound even if
        // only one match changed.
        matches = newMatches
        notifyDataSetChanged()
    }
}
