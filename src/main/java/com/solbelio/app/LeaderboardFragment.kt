/*
 * Shows the top entries of the Firestore "users" collection, ranked by totalWonCoins, in a
 * RecyclerView. onViewCreated builds the adapter over the shared playerList and then starts one
 * query. The asynchronous callbacks refill that same list in place and notify the adapter, so the
 * adapter and the fetch must share one list instance. The view binding exists only between
 * onCreateView and onDestroyView, and both callbacks check it before touching any view.
 */
package com.solbelio.app

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbelio.app.adapters.LeaderboardAdapter
import com.solbelio.app.databinding.FragmentLeaderboardBinding
import com.solbelio.app.models.LeaderboardEntry
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class LeaderboardFragment : Fragment() {

    private var _binding: FragmentLeaderboardBinding? = null
    /**
     * Throws if read while no view exists, so the asynchronous callbacks read _binding instead.
     */
    private val binding get() = _binding!!

    private lateinit var db: FirebaseFirestore
    private lateinit var leaderboardAdapter: LeaderboardAdapter

    /**
     * The adapter receives this list by reference, so it is cleared and refilled in place rather
     * than replaced, and the adapter then sees the new rows.
     */
    private val playerList = mutableListOf<LeaderboardEntry>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLeaderboardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        db = FirebaseFirestore.getInstance()

        // The adapter must exist before the fetch starts, because the success callback calls
        // notifyDataSetChanged on it.
        setupRecyclerView()
        fetchLeaderboardData()
    }

    private fun setupRecyclerView() {
        leaderboardAdapter = LeaderboardAdapter(requireContext(), playerList)
        binding.leaderboardRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = leaderboardAdapter
            // Set layout animation
            val controller = AnimationUtils.loadLayoutAnimation(requireContext(), R.anim.layout_animation_fall_down)
            layoutAnimation = controller
        }
    }

    private fun fetchLeaderboardData() {
        // Only the spinner shows while the query runs; when it ends, the empty text or the list
        // takes its place.
        binding.progressBar.visibility = View.VISIBLE
        binding.tvEmpty.visibility = View.GONE
        binding.leaderboardRecyclerView.visibility = View.GONE

        // Query users ordered by total won coins descending, limit to 30
        db.collection("users")
            .orderBy("totalWonCoins", Query.Direction.DESCENDING)
            .limit(30) // Get top 30 users
            .get()
            .addOnSuccessListener { documents ->
                // The view may already be destroyed when the result arrives
                val binding = _binding ?: return@addOnSuccessListener
                binding.progressBar.visibility = View.GONE
                if (documents.isEmpty) {
                    binding.tvEmpty.visibility = View.VISIBLE
                } else {
                    playerList.clear()
                    // Ranks are assigned after hidden users are filtered out, so they stay
                    // contiguous. For three documents with the second hidden, the others get ranks
                    // 1 and 2. Hidden users still count toward the limit of 30, so fewer than 30
                    // rows can appear.
                    var rank = 1
                    for (document in documents) {
                        val isHidden = document.getBoolean("hideFromLeaderboard") ?: false
                        if (!isHidden) {
                            val name = document.getString("name") ?: "Unknown Player"
                            val totalWonCoins = document.getLong("totalWonCoins") ?: 0L

                            // Add to list only if it's not hidden
                            playerList.add(LeaderboardEntry(name, totalWonCoins, rank++))
                        }
                    }
                    
                    // Every returned document may be hidden, which leaves the list empty even
                    // though the query returned results.
                    if (playerList.isEmpty()) {
                        binding.tvEmpty.visibility = View.VISIBLE
                    } else {
                        leaderboardAdapter.notifyDataSetChanged()
                        binding.leaderboardRecyclerView.visibility = View.VISIBLE
                        // Trigger animation
                        binding.leaderboardRecyclerView.scheduleLayoutAnimation()
                    }
                }
            }
            .addOnFailureListener { exception ->
                val binding = _binding ?: return@addOnFailureListener
                binding.progressBar.visibility = View.GONE
                // The empty-state text view is reused to show the exception message.
                binding.tvEmpty.text = "Error: ${exception.message}"
                binding.tvEmpty.visibility = View.VISIBLE
                Log.e("LeaderboardFragment", "Error fetching leaderboard", exception)
            }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here lets the Firestore callbacks detect a destroyed view and skip
        // their UI updates.
        _binding = null
    }
}
