/*
 * Shows the user's referral code from Firestore, with copy and share actions, on a full-screen
 * page. In onCreate both buttons start disabled, and loadReferralData reads the shared settings
 * document. That read fills the reward texts and stores the share template, bonus and link.
 * Whether it succeeds or fails, it then calls loadUserData, which enables the buttons only when a
 * non-empty code is found. Copy and share read the fields those callbacks set, so what they
 * produce depends on which reads have finished.
 */
package com.solbelio.app

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class ReferActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore

    private lateinit var textReferCode: TextView
    private lateinit var buttonCopyCode: ImageButton
    private lateinit var buttonReferNow: Button
    private lateinit var textReferDescription: TextView
    private lateinit var textReferNote: TextView

    /**
     * Set only by loadUserData when the profile holds a non-empty code, and otherwise left null,
     * which is what copy and share check before acting.
     */
    private var currentUserReferCode: String? = null
    /**
     * These three stay null if the settings document is missing, lacks the field or cannot be
     * read; shareReferralCode checks the template and link before using them.
     */
    private var shareMessageTemplate: String? = null
    private var shareBonusAmount: String? = null
    private var shareApplink: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws behind the system bars and hides them, letting a swipe show them briefly; onResume
        // repeats this through applyFullScreen so the state returns each time the activity comes
        // back to the foreground.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        setContentView(R.layout.activity_refer)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()

        textReferCode = findViewById(R.id.text_refer_code)
        buttonCopyCode = findViewById(R.id.button_copy_code)
        buttonReferNow = findViewById(R.id.button_refer_now)
        textReferDescription = findViewById(R.id.text_refer_description)
        textReferNote = findViewById(R.id.text_refer_note)

        // Disabled until data loads
        buttonCopyCode.isEnabled = false
        buttonReferNow.isEnabled = false

        // Firestore success and failure listeners added without an executor run later on the main
        // thread, so the click listeners below are attached before any result can enable the
        // buttons.
        loadReferralData()

        buttonCopyCode.setOnClickListener {
            copyReferralCode()
        }

        findViewById<Button>(R.id.button_refer_list).setOnClickListener {
            val intent = Intent(this, ReferListActivity::class.java)
            startActivity(intent)
        }
        // Share via the system chooser
        buttonReferNow.setOnClickListener {
            shareReferralCode()
        }
        val bannerAdContainer = findViewById<FrameLayout>(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, bannerAdContainer)
    }
    override fun onResume() {
        super.onResume()
        applyFullScreen()
    }

    private fun applyFullScreen() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    private fun loadReferralData() {
        // Without a session user id the method stops after the toast, leaving both buttons
        // disabled and no Firestore read started.
        val currentUserId = UserSessionManager.getUserId(this)
        if (currentUserId == null) {
            showToast("User not logged in")
            return
        }

        // Fetch global app settings
        firestore.collection("app_controls").document("settings")
            .get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    shareMessageTemplate = document.getString("refer_message")
                    // The bonus is stored as a number and turned to text, so a stored 50 appears
                    // as "50" in both sentences below.
                    shareBonusAmount = document.getLong("referral_bonus_amount")?.toString()
                    shareApplink = document.getString("app_link")

                    // Build dynamic descriptions
                    val referReward = shareBonusAmount
                    val description =
                        "Invite your friends to earn $referReward coins as referral reward when they join their first paid match. Your referred friends also get $referReward coins as reward."

                    val note =
                        "Note: You will get $referReward coins only when the referred person joins their first paid Match."

                    textReferDescription.text = description
                    textReferNote.text = note
                } else showToast("App settings not found")

                // Fetch user-specific referral code
                loadUserData(currentUserId)
            }
            .addOnFailureListener { e ->
                showToast("Error fetching app settings: ${e.message}")
                Log.e("ReferActivity", "Error fetching app settings", e)
                // The failure path still loads the user's code, so copying and the fallback share
                // can work even when settings are unavailable.
                loadUserData(currentUserId)
            }
    }

    private fun loadUserData(userId: String) {
        // Reads the user document by the session id; only the myReferCode field is used.
        firestore.collection("users").document(userId)
            .get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    val referCode = document.getString("myReferCode")
                    // A missing or empty code shows "N/A" and keeps both buttons disabled, since
                    // only the branch below enables them.
                    if (!referCode.isNullOrEmpty()) {
                        currentUserReferCode = referCode
                        textReferCode.text = referCode
                        buttonCopyCode.isEnabled = true
                        buttonReferNow.isEnabled = true
                    } else {
                        textReferCode.text = "N/A"
                        showToast("Could not find refer code")
                    }
                } else showToast("User profile not found")
            }
            .addOnFailureListener { e ->
                showToast("Error fetching code: ${e.message}")
                Log.e("ReferActivity", "Error fetching refer code", e)
            }
    }

    private fun copyReferralCode() {
        // The button is enabled only after a code loads, but this check still guards against a
        // null or empty value.
        if (!currentUserReferCode.isNullOrEmpty()) {
            val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("Referral Code", currentUserReferCode)
            clipboard.setPrimaryClip(clip)
            showToast("Referral code copied!")
        } else showToast("No refer code to copy")
    }

    private fun shareReferralCode() {
        // All three values must be non-empty for the full message; for example template "Join
        // now", code "AB12" and a link L give "Join now", a blank line, "Use my referral code:
        // AB12", a blank line, then "Download the app now:" with L on the next line.
        if (!currentUserReferCode.isNullOrEmpty() &&
            !shareMessageTemplate.isNullOrEmpty() &&
            !shareApplink.isNullOrEmpty()
        ) {
            // Build final message
            val message = "${shareMessageTemplate}\n\n" +
                    "Use my referral code: $currentUserReferCode\n\n" +
                    "Download the app now:\n$shareApplink"

            startShareIntent(message)
        } else {
            // Fallback share if config not loaded
            showToast("Referral data not loaded yet. Please wait.")
            // Only a null check here, but the field is only ever set to a non-empty code; the
            // fallback link is built from this app's own package name.
            if (currentUserReferCode != null) {
                val fallbackMessage = "Hey! Join me on FF ARENA!\nUse my code: $currentUserReferCode\nDownload: https://play.google.com/store/apps/details?id=$packageName"
                startShareIntent(fallbackMessage)
            }
        }
    }

    private fun startShareIntent(message: String) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, message)
            type = "text/plain"
        }
        // The chooser asks the system to list matching share targets each time instead of going
        // straight to one app.
        startActivity(Intent.createChooser(shareIntent, "Share via"))
    }

    private fun showToast(message: String) {
        // Short toasts are used for every status and error message in this activity.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
