/*
 * Lists the signed-in user's referrals from Firestore and lets them claim a bonus for each one.
 * onCreate hides the system bars, binds views, gives the adapter the shared referralsList and
 * loads the myReferrals subcollection into it, then switches between the list and an empty-state
 * view. A claim tap calls claimReferralReward. That method reads the bonus from a settings
 * document, then credits depositBalance and flags the referral as claimed in one transaction.
 */
package com.solbelio.app

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore

class ReferListActivity : AppCompatActivity() {

    private lateinit var firestore: FirebaseFirestore
    private lateinit var auth: FirebaseAuth

    // UI Elements
    private lateinit var recyclerReferrals: RecyclerView
    private lateinit var layoutNoReferrals: LinearLayout
    private lateinit var lottieNoReferrals: LottieAnimationView
    private lateinit var backButton: ImageButton

    // Data
    private val referralsList = mutableListOf<Referral>()
    /**
     * Wraps referralsList itself, so the rows show whatever this activity puts in the list once
     * notifyDataSetChanged runs.
     */
    private lateinit var referralAdapter: ReferralAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // ✅ Step 1: Enable true fullscreen using modern API
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars()) // Hide status & nav bars
        // An edge swipe shows the bars only briefly. They hide again by themselves without
        // clearing the hidden state.
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // ✅ Step 2: Now set layout
        setContentView(R.layout.activity_refer_list)

        // ✅ Step 3: Init Firebase and Views
        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        // Views are bound first because the adapter setup and the click listeners use them.
        initViews()
        setupRecyclerView()
        setupClickListeners()

        lottieNoReferrals.playAnimation()
        loadReferrals()
    }

    override fun onResume() {
        super.onResume()
        applyFullScreen() // Re-apply fullscreen when returning to activity
    }

    private fun applyFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun initViews() {
        recyclerReferrals = findViewById(R.id.recycler_referrals)
        layoutNoReferrals = findViewById(R.id.layout_no_referrals)
        lottieNoReferrals = findViewById(R.id.lottie_no_referrals)
        backButton = findViewById(R.id.button_back)
    }

    private fun setupRecyclerView() {
        // The adapter passes back the same Referral instance held in referralsList, so the claim
        // can mark it claimed in place.
        referralAdapter = ReferralAdapter(referralsList) { referral ->
            claimReferralReward(referral)
        }
        recyclerReferrals.adapter = referralAdapter
    }

    private fun setupClickListeners() {
        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun loadReferrals() {
        // With no session user id, the screen closes before any Firestore call is made.
        val userId = UserSessionManager.getUserId(this) ?: run {
            showToast("User not logged in"); finish(); return
        }

        firestore.collection("users").document(userId).collection("myReferrals").get()
            .addOnSuccessListener { snapshot ->
                referralsList.clear()
                // The list was just cleared, so a repeated load replaces the rows rather than
                // appending duplicates.
                if (snapshot.isEmpty) {
                    showNoReferralsUI()
                } else {
                    for (document in snapshot) {
                        // id is set from the document path so that the claim can address this
                        // exact document later.
                        val referral = document.toObject(Referral::class.java).apply { id = document.id }
                        referralsList.add(referral)
                    }
                    showReferralsListUI()
                    referralAdapter.notifyDataSetChanged()
                }
            }
            .addOnFailureListener {
                showToast("Error loading referrals: ${it.message}")
                Log.e("ReferListActivity", "Error loading referrals", it)
                // A load error also shows the empty-state layout, and only the toast tells it
                // apart from having no referrals.
                showNoReferralsUI()
            }
    }

    private fun claimReferralReward(referral: Referral) {
        // Checks the row's cached flag without a network call; the transaction below rechecks the
        // stored value.
        if (referral.isClaimed) {
            showToast("Reward already claimed for ${referral.referredUserName}")
            return
        }

        val currentUserId = UserSessionManager.getUserId(this) ?: return

        firestore.collection("app_controls").document("settings")
            .get()
            .addOnSuccessListener { settingsDoc ->
                if (!settingsDoc.exists()) {
                    showToast("Referral bonus settings not found!")
                    return@addOnSuccessListener
                }

                // The credited amount is this settings field, not the row's rewardCoins, and a
                // missing field counts as 0. Example: a value of 50 here with a depositBalance of
                // 120 leaves 170.
                val bonusAmount = settingsDoc.getLong("referral_bonus_amount") ?: 0

                val userRef = firestore.collection("users").document(currentUserId)
                val referralRef = userRef.collection("myReferrals").document(referral.id)
                // Coins and the claimed flag are written together, and only while the stored
                // referral is unclaimed, so a second tap cannot add the coins again.
                firestore.runTransaction { transaction ->
                    val claimedBefore = transaction.get(referralRef).getBoolean("isClaimed") ?: false
                    // Firestore needs a transaction's reads before its writes and may rerun this
                    // block if the documents change, so the decision rests on the flag read inside
                    // it.
                    if (!claimedBefore) {
                        transaction.update(userRef, "depositBalance", FieldValue.increment(bonusAmount))
                        transaction.update(referralRef, "isClaimed", true)
                    }
                    // The returned flag lets the success listener tell a fresh claim from one that
                    // was already stored.
                    claimedBefore
                }
                    .addOnSuccessListener { claimedBefore ->
                        showToast(if (claimedBefore) "Reward already claimed for ${referral.referredUserName}"
                            else "Successfully claimed $bonusAmount coins for ${referral.referredUserName}!")
                        // Either outcome leaves the stored referral claimed, so the local copy is
                        // set to match and the row swaps its button for the claimed label.
                        referral.isClaimed = true
                        referralAdapter.notifyDataSetChanged()
                    }
                    .addOnFailureListener {
                        // A failed transaction writes nothing, so the balance and the flag stay as
                        // they were and the row stays claimable.
                        showToast("Failed to add coins: ${it.message}")
                        Log.e("ReferListActivity", "Failed to add coins", it)
                    }
            }
            .addOnFailureListener {
                showToast("Failed to get bonus amount: ${it.message}")
                Log.e("ReferListActivity", "Failed to get bonus amount", it)
            }
    }

    private fun showNoReferralsUI() {
        layoutNoReferrals.visibility = View.VISIBLE
        recyclerReferrals.visibility = View.GONE
    }

    private fun showReferralsListUI() {
        layoutNoReferrals.visibility = View.GONE
        recyclerReferrals.visibility = View.VISIBLE
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
