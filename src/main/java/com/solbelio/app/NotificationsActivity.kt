/*
 * Shows one of two notification feeds in a single RecyclerView, switched by two tab buttons and
 * starting on the admin tab. Each select method restyles the buttons, records the tab in
 * myTabSelected, and starts a one-shot Firestore query sorted newest first: the per-user one reads
 * users/{userId}/notifications, the admin one reads the top-level notifications collection. Each
 * reply handler checks the flag, then clears and refills the one list the adapter holds, notifies
 * the adapter and picks whether the list or the empty view is visible.
 */
package com.solbelio.app

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.solbelio.app.databinding.ActivityNotificationsBinding
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.Query

class NotificationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityNotificationsBinding
    private lateinit var db: FirebaseFirestore
    private lateinit var auth: FirebaseAuth
    private lateinit var notificationAdapter: NotificationAdapter
    /**
     * The adapter keeps this same instance; since it is a val it is only cleared and refilled in
     * place, never replaced.
     */
    private val notificationsList = mutableListOf<Notification>()
    /** The tab chosen last; a reply for the other tab that lands after a switch is dropped. */
    private var myTabSelected = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNotificationsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        db = FirebaseFirestore.getInstance()
        auth = FirebaseAuth.getInstance()

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }

        // Must run before the first selection below, because the reply handlers call
        // notifyDataSetChanged on the lateinit adapter.
        setupRecyclerView()
        setupButtons()

        // Set the initial state to show admin notifications.
        selectAdminNotifications()
    }

    private fun setupRecyclerView() {
        notificationAdapter = NotificationAdapter(this, notificationsList)
        binding.notificationsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.notificationsRecyclerView.adapter = notificationAdapter
    }

    private fun setupButtons() {
        binding.myNotificationsButton.setOnClickListener {
            selectMyNotifications()
        }

        binding.adminNotificationsButton.setOnClickListener {
            selectAdminNotifications()
        }
    }

    private fun selectMyNotifications() {
        // Change the appearance of the buttons to show which one is active.
        binding.myNotificationsButton.setBackgroundResource(R.drawable.tab_selected_background)
        binding.myNotificationsButton.setTextColor(Color.WHITE)
        binding.adminNotificationsButton.setBackgroundResource(R.drawable.tab_unselected_background)
        binding.adminNotificationsButton.setTextColor(Color.BLACK)
        // Set before the fetch so this request's reply passes its guard while a late reply from
        // the admin query is dropped.
        myTabSelected = true
        fetchMyNotifications()
    }

    private fun selectAdminNotifications() {
        // Change the appearance of the buttons to show which one is active.
        binding.adminNotificationsButton.setBackgroundResource(R.drawable.tab_selected_background)
        binding.adminNotificationsButton.setTextColor(Color.WHITE)
        binding.myNotificationsButton.setBackgroundResource(R.drawable.tab_unselected_background)
        binding.myNotificationsButton.setTextColor(Color.BLACK)
        // Set before the fetch; a slower reply from the per-user query that arrives afterwards
        // sees false and returns without touching the list.
        myTabSelected = false
        fetchAdminNotifications()
    }

    private fun fetchMyNotifications() {
        showLoading(true)
        val userId = UserSessionManager.getUserId(this)

        // Without a stored user id there is no document path to query, so the empty view is shown
        // and no request is sent.
        if (userId == null) {
            showLoading(false)
            updateUI(isListEmpty = true)
            return
        }

        db.collection("users").document(userId).collection("notifications")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { documents ->
                if (!myTabSelected) return@addOnSuccessListener
                showLoading(false)
                // Cleared before the empty check, so a zero-document result leaves no rows from
                // the previous tab in the list.
                notificationsList.clear()
                if (documents.isEmpty) {
                    updateUI(isListEmpty = true)
                    return@addOnSuccessListener
                }

                for (document in documents) {
                    // toObject maps each document's fields onto Notification; documents arrive in
                    // descending timestamp order, so the newest lands at position 0.
                    val notification = document.toObject(Notification::class.java)
                    notificationsList.add(notification)
                }
                notificationAdapter.notifyDataSetChanged()
                updateUI(isListEmpty = false)
            }
            .addOnFailureListener {
                if (!myTabSelected) return@addOnFailureListener
                showLoading(false)
                Toast.makeText(this, "Failed to load your notifications.", Toast.LENGTH_SHORT).show()
                updateUI(isListEmpty = true)
            }
    }

    private fun fetchAdminNotifications() {
        showLoading(true)
        // Fetches the shared collection, not per user.
        db.collection("notifications")
            .orderBy("timestamp", Query.Direction.DESCENDING)
            .get()
            .addOnSuccessListener { documents ->
                if (myTabSelected) return@addOnSuccessListener
                showLoading(false)
                notificationsList.clear()
                for (document in documents) {
                    val notification = document.toObject(Notification::class.java)
                    notificationsList.add(notification)
                }
                notificationAdapter.notifyDataSetChanged()
                // Deciding emptiness after the loop covers a zero-document result without a
                // separate branch.
                updateUI(isListEmpty = notificationsList.isEmpty())
            }
            .addOnFailureListener {
                if (myTabSelected) return@addOnFailureListener
                showLoading(false)
                Toast.makeText(this, "Failed to load admin notifications.", Toast.LENGTH_SHORT).show()
                updateUI(isListEmpty = true)
            }
    }

    /**
     * Loading hides both the list and the empty view; finishing only hides the spinner, which is
     * why every handler follows it with updateUI.
     */
    private fun showLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.progressBar.visibility = View.VISIBLE
            binding.notificationsRecyclerView.visibility = View.GONE
            binding.noNotificationsView.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Shows exactly one of the list and the empty view.
     */
    private fun updateUI(isListEmpty: Boolean) {
        if (isListEmpty) {
            binding.notificationsRecyclerView.visibility = View.GONE
            binding.noNotificationsView.visibility = View.VISIBLE
        } else {
            binding.notificationsRecyclerView.visibility = View.VISIBLE
            binding.noNotificationsView.visibility = View.GONE
        }
    }
}
