/*
 * Shows one upcoming match: its banner, its rules and a participant list loaded from Firestore.
 * onCreate reads a game card id and a parcelable match from the intent and closes the screen if
 * either is absent. Otherwise it sets up the toolbar, the static views and the list, then starts
 * the participant query. Results reach the adapter as a flat list for solo matches, or as teams
 * followed by players without a team. While the query runs a progress bar is shown, and it is then
 * replaced by the list or by a message.
 */
package com.solbelio.app

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.solbelio.app.adapters.ParticipantsAdapter
import com.solbelio.app.databinding.ActivityMatchInfoBinding
import com.solbelio.app.models.Participant
import com.solbelio.app.models.Team
import com.solbelio.app.models.UpcomingMatch
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class MatchInfoActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMatchInfoBinding // ViewBinding for activity_match_info.xml
    private lateinit var db: FirebaseFirestore
    private lateinit var participantsAdapter: ParticipantsAdapter

    private var gameCardId: String? = null // Passed via Intent
    private var match: UpcomingMatch? = null // Passed via Intent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMatchInfoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()

        // --- Retrieve Data from Intent ---
        gameCardId = intent.getStringExtra("GAME_CARD_ID")
        // API 33 added the typed overload; older versions need the deprecated untyped call.
        match = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("MATCH_DATA", UpcomingMatch::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("MATCH_DATA")
        }
        // --- End Retrieving Data ---

        if (match == null || gameCardId == null) {
            // Handle error: Missing data
            Log.e("MatchInfoActivity", "Error: Match data or Game Card ID missing.")
            Toast.makeText(this, "Error: Match data missing", Toast.LENGTH_SHORT).show()
            finish() // Close activity if essential data is missing
            // Returning after finish() stops the setup calls below, which force-unwrap match and
            // gameCardId.
            return
        }

        setupToolbar()
        setupUI() // Setup the static parts of the UI
        setupRecyclerView()
        fetchParticipants() // Load participant data
    }

    private fun setupToolbar() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Falls back to a fixed title when match or its title is null.
        val title = match?.title ?: "Match Details"
        supportActionBar?.title = title
        // Going through the back dispatcher lets any registered back callbacks run before the
        // activity closes.
        binding.toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    /**
     * Rules may hold literal backslash-n sequences, which are turned into real line breaks, so
     * "a\nb" shows on two lines; null or empty rules show the fallback text.
     */
    private fun setupUI() {
        // Load banner image
        Glide.with(this)
            .load(match?.bannerUrl)
            .placeholder(R.drawable.lone_wolf_1) // Shown while loading
            .error(R.drawable.battle_royale) // Shown if loading fails
            .into(binding.ivMatchBannerDetail)

        // Display Rules
        binding.tvMatchRules.text = match?.rules?.replace("\\n", "\n")?.takeIf { it.isNotEmpty() }
            ?: "No rules available."
    }

    private fun setupRecyclerView() {
        // Starts empty; fetchParticipants fills it later through updateData.
        participantsAdapter = ParticipantsAdapter(emptyList())
        binding.rvParticipants.layoutManager = LinearLayoutManager(this)
        binding.rvParticipants.adapter = participantsAdapter
    }

    private fun fetchParticipants() {
        // Only the spinner is shown while the request is in flight.
        binding.pbLoadingParticipants.visibility = View.VISIBLE
        binding.tvNoParticipants.visibility = View.GONE
        binding.rvParticipants.visibility = View.GONE

        // The non-null assertion relies on the check in onCreate; an empty id cannot form a
        // document path, so the query is skipped.
        val currentMatchId = match!!.id
        if (currentMatchId.isEmpty()) {
            binding.pbLoadingParticipants.visibility = View.GONE
            binding.tvNoParticipants.text = "Error: Invalid Match ID."
            binding.tvNoParticipants.visibility = View.VISIBLE
            Log.e("MatchInfoActivity", "Match ID is empty!")
            return
        }

        // Path: Collection -> Document -> Subcollection
        db.collection("game_cards").document(gameCardId!!)
          .collection("upcoming_matches").document(currentMatchId)
          .collection("participants")
          .orderBy("slotNumber", Query.Direction.ASCENDING)
          .get()
          .addOnSuccessListener { documents ->
                binding.pbLoadingParticipants.visibility = View.GONE
                if (documents.isEmpty) {
                    binding.tvNoParticipants.visibility = View.VISIBLE
                    binding.tvNoParticipants.text = "No participants yet."
                } else {
                    // Documents that map to null or throw are logged and dropped, so one bad
                    // document does not empty the whole list.
                    val participantsList = documents.documents.mapNotNull { doc ->
                        try {
                            doc.toObject(Participant::class.java).also {
                                if (it == null) {
                                    Log.w("MatchInfoActivity", "Failed to parse participant document: ${doc.id}")
                                }
                            }
                        } catch (e: Exception) {
                            Log.e("MatchInfoActivity", "Error parsing participant ${doc.id}", e)
                            null
                        }
                    }
                    // Solo matches show participants flat, in slotNumber order.
                    if (match!!.matchType.equals("SOLO", ignoreCase = true)) {
                        participantsAdapter.updateData(participantsList)
                    } else {
                        // Players with a real team name are grouped into teams; the rest are listed after them
                        val (teamMembers, soloPlayers) = participantsList.partition {
                            // A name such as "Alpha" counts as a team; null, "" and "solo" in any
                            // case are listed as solo players.
                            !it.teamName.isNullOrEmpty() && !it.teamName.equals("SOLO", ignoreCase = true)
                        }
                        // groupBy keeps first-seen order, so teams follow their lowest slot: slots
                        // 1 Alpha, 2 Beta, 3 Alpha give Alpha[1,3] then Beta[2].
                        val teamsList = teamMembers.groupBy { it.teamName }
                            .map { (teamName, members) -> Team(teamName, members) }
                        // The adapter receives a mixed list of Team and Participant items.
                        participantsAdapter.updateData(teamsList + soloPlayers)
                    }
                    binding.rvParticipants.visibility = View.VISIBLE
                }
            }
            .addOnFailureListener { exception ->
                binding.pbLoadingParticipants.visibility = View.GONE
                // On failure the list stays hidden and the message replaces the spinner.
                binding.tvNoParticipants.text = "Error loading participants."
                binding.tvNoParticipants.visibility = View.VISIBLE
                Log.e("MatchInfoActivity", "Error fetching participants", exception)
                Toast.makeText(this, "Failed to load participants", Toast.LENGTH_SHORT).show()
            }
    }
}
