/*
 * Shows one game card's upcoming matches as rows with details, a live countdown, a slot bar and a
 * Join or Room button. Each bind first draws 0 filled slots from the match alone. loadParticipants
 * then queries the match's participants under game_cards and redraws the slots and button.
 * joinedMatchIds holds the shared join state: the query adds to it, and updateJoinedStatus adds or
 * removes an id and redraws that row. Taps go out through the three callbacks; the adapter joins
 * nothing itself.
 */
package com.solbelio.app.adapters

import android.content.Context
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.solbelio.app.databinding.MatchItemBinding
import com.solbelio.app.models.UpcomingMatch
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.firestore.FirebaseFirestore
import java.text.SimpleDateFormat
import java.util.Locale

class MatchesAdapter(
    private val context: Context,
    private var matches: List<UpcomingMatch>,
    private val gameCardId: String?,
    private val onJoinMatch: (UpcomingMatch) -> Unit,
    private val onMoreDetails: (UpcomingMatch) -> Unit,
    private val onRoomShare: (UpcomingMatch) -> Unit
) : RecyclerView.Adapter<MatchesAdapter.MatchViewHolder>() {

    /**
     * Same 12-hour pattern as the sibling adapters, e.g. "05-03-2024 02:30 PM".
     */
    private val dateTimeFormat = SimpleDateFormat("dd-MM-yyyy hh:mm a", Locale.getDefault())
    private val db = FirebaseFirestore.getInstance()
    /**
     * A match id enters the set when a query finds the session user, and leaves it only through
     * updateJoinedStatus(id, false); updateMatches does not clear it.
     */
    private val joinedMatchIds = mutableSetOf<String>()

    inner class MatchViewHolder(val binding: MatchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        // The match this holder was last bound to; a late query result compares against it.
        var matchId: String = ""
        // The row's running timer, cancelled on rebind and on recycle so a row never drives two
        // timers.
        var countdown: CountDownTimer? = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchViewHolder {
        val binding = MatchItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MatchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MatchViewHolder, position: Int) {
        val match = matches[position]
        holder.matchId = match.id
        with(holder.binding) {
            matchTitle.text = match.title
            val date = match.matchTime?.toDate()
            // A match without matchTime shows "Date not set" and, since millisLeft is then
            // negative, "Match started".
            matchDatetime.text = if (date != null) dateTimeFormat.format(date) else "Date not set"
            prizePoolText.text = match.prizePool.toString()
            perKillText.text = match.perKill.toString()
            entryFeeText.text = match.entryFee.toString()
            typeText.text = match.matchType
            mapText.text = match.map

            // A recycled row stops the previous match's countdown before starting this one.
            holder.countdown?.cancel()
            // Example: a match 90 minutes away gives 5,400,000 ms left and a timer that ticks each
            // second.
            val millisLeft = (date?.time ?: 0L) - System.currentTimeMillis()
            if (millisLeft > 0) {
                holder.countdown = object : CountDownTimer(millisLeft, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Hours are not capped at 24, e.g. 90,061 seconds shows "Starts in
                        // 25:01:01".
                        val seconds = millisUntilFinished / 1000
                        countdownTimer.text = String.format(Locale.getDefault(), "Starts in %02d:%02d:%02d",
                            seconds / 3600, seconds / 60 % 60, seconds % 60)
                    }
                    override fun onFinish() { countdownTimer.text = "Match started" }
                }.start()
            } else {
                countdownTimer.text = "Match started"
            }

            // Drawn before the query so a recycled row doesn't keep the previous match's count and
            // button while it loads.
            showSlots(holder, 0, match.totalPlayers)
            showJoinButton(holder, match)
            root.setOnClickListener { onMoreDetails(match) }
        }
        loadParticipants(holder, match)
    }

    override fun onViewRecycled(holder: MatchViewHolder) {
        holder.countdown?.cancel()
    }

    // Filled slots and the session user's entry come from the match's participants documents.
    private fun loadParticipants(holder: MatchViewHolder, match: UpcomingMatch) {
        // With no game card id or an empty match id no query runs, and the row keeps 0 filled
        // slots and the button state from joinedMatchIds.
        val gameId = gameCardId ?: return
        if (match.id.isEmpty()) return
        // A null user id still lets the slots update, but nothing is added to joinedMatchIds.
        val userId = UserSessionManager.getUserId(context)
        db.collection("game_cards").document(gameId)
            .collection("upcoming_matches").document(match.id)
            .collection("participants")
            .get()
            .addOnSuccessListener { participants ->
                // The row may have been rebound to another match while the query ran.
                if (holder.matchId != match.id) return@addOnSuccessListener
                if (userId != null && participants.documents.any { it.getString("userId") == userId }) {
                    joinedMatchIds.add(match.id)
                }
                // Filled slots are the number of participant documents returned.
                showSlots(holder, participants.size(), match.totalPlayers)
                showJoinButton(holder, match)
            }
    }

    private fun showSlots(holder: MatchViewHolder, filled: Int, total: Int) {
        with(holder.binding) {
            // Example: 7 filled of 10 shows "7/10", "3 slots left" and a bar at 7 of 10; a count
            // above the total shows 0 left.
            slotsText.text = "$filled/$total"
            slotsLeftText.text = "${(total - filled).coerceAtLeast(0)} slots left"
            slotsProgress.max = total
            slotsProgress.progress = filled
        }
    }

    private fun showJoinButton(holder: MatchViewHolder, match: UpcomingMatch) {
        // joined is read at bind time, so the label and the tap action follow the set as of the
        // last bind; updateJoinedStatus rebinds the row to refresh them.
        val joined = match.id in joinedMatchIds
        holder.binding.joinButton.text = if (joined) "Room" else "Join"
        holder.binding.joinButton.setOnClickListener {
            if (joined) onRoomShare(match) else onJoinMatch(match)
        }
    }

    override fun getItemCount(): Int = matches.size

    /**
     * Replaces the whole list and redraws every row, which also reruns each visible row's
     * participants query.
     */
    fun updateMatches(newMatches: List<UpcomingMatch>) {
        matches = newMatches
        notifyDataSetChanged()
    }

    /**
     * Gives -1 when no match has that id.
     */
    fun getMatchPosition(matchId: String): Int = matches.indexOfFirst { it.id == matchId }

    fun updateJoinedStatus(matchId: String, joined: Boolean) {
        // The set changes even when the match isn't in the current list; only the redraw is
        // skipped.
        if (joined) joinedMatchIds.add(matchId) else joinedMatchIds.remove(matchId)
        val position = getMatchPosition(matchId)
        if (position != -1) notifyItemChanged(position)
    }
}
