/*
 * Shows finished matches as cards with title, last-updated time, prize figures, type and map. When
 * a card's full-result button is pressed, the bound match is passed to onResultClicked. The list
 * is read only at bind time, and updateMatches redraws all rows.
 */
package com.solbelio.app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.ResultMatchItemBinding
import com.solbelio.app.models.ResultMatch
import java.text.SimpleDateFormat
import java.util.Locale

class ResultCardAdapter(
    private var matches: List<ResultMatch>,
    // Callback when "Show Full Result" is clicked
    private val onResultClicked: (ResultMatch) -> Unit
) : RecyclerView.Adapter<ResultCardAdapter.ResultCardViewHolder>() {

    /**
     * hh and a give a 12-hour time with the default locale's AM/PM marker.
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())

    inner class ResultCardViewHolder(val binding: ResultMatchItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultCardViewHolder {
        // Inflate the layout
        val binding = ResultMatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ResultCardViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ResultCardViewHolder, position: Int) {
        val match = matches[position]

        with(holder.binding) {
            // Set texts
            resultMatchTitle.text = match.title
            val date = match.lastUpdated?.toDate()
            resultMatchDatetime.text = if (date != null) dateTimeFormat.format(date) else "Date not set"
            prizePoolText.text = match.prizePool.toString()
            perKillText.text = match.perKill.toString()
            entryFeeText.text = match.entryFee.toString()
            typeText.text = match.matchType
            mapText.text = match.map

            // Set click listener for the full result button
            btnShowFullResult.setOnClickListener {
                // The lambda captures the match from this bind, so a recycled row passes its
                // current match once rebound.
                onResultClicked(match)
            }
        }
    }

    override fun getItemCount(): Int = matches.size

    fun updateMatches(newMatches: List<ResultMatch>) {
        matches = newMatches
        // Every row is rebound, which also refreshes the match each button captured.
        notifyDataSetChanged()
    }
}
