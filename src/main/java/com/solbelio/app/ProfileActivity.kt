/*
 * Shows the signed-in user's profile screen. It reads their stats and balance from the Firestore
 * "users" document, and reads links and texts from "app_controls/settings", then wires a menu of
 * rows to those values. onCreate takes the user id from UserSessionManager and leaves for the
 * login screen when it is null. Otherwise it binds views before labelling rows, loading data or
 * attaching listeners, since every later step reads the lateinit view fields. The link fields
 * start null and are filled asynchronously, so a tap before the settings arrive falls into the
 * "not available" paths. Logout clears the Firestore login flag, the local session, and Firebase
 * and Google sign-in before opening login in a cleared task.
 */
package com.solbelio.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solbelio.app.databinding.DialogLogoutBinding
import com.solbelio.app.utils.UserSessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

class ProfileActivity : AppCompatActivity() {

    private lateinit var auth: FirebaseAuth
    private lateinit var firestore: FirebaseFirestore
    private lateinit var bottomNavigation: BottomNavigationView

    private lateinit var textUserInitial: TextView
    private lateinit var textUserName: TextView
    private lateinit var textUserPhone: TextView
    private lateinit var textWinnings: TextView
    private lateinit var textKills: TextView

    private lateinit var textMatches: TextView
    private lateinit var layoutUserCoins: LinearLayout
    private lateinit var textUserCoins: TextView

    private lateinit var layoutEditProfile: View
    private lateinit var layoutMyWallet: View
    private lateinit var layoutNotifications: View
    private lateinit var layoutReferEarn: View
    private lateinit var layoutYoutube: View
    private lateinit var layoutCustomerSupport: View
    private lateinit var layoutFaq: View
    private lateinit var layoutAboutUs: View
    private lateinit var layoutPrivacyPolicy: View
    private lateinit var layoutTerms: View
    private lateinit var layoutRateApp: View
    private lateinit var layoutShareApp: View
    private lateinit var layoutWebsite: View
    private lateinit var layoutLogout: View

    /**
     * Set only by loadAppControlLinks when the settings document exists. Each stays null if its
     * field is absent, and the open helpers treat null the same as empty.
     */
    private var youtubeLink: String? = null
    private var customerSupportNumber: String? = null
    private var faqLink: String? = null
    private var aboutUsText: String? = null
    private var privacyPolicyLink: String? = null
    private var termsLink: String? = null
    private var appLink: String? = null
    private var referMessage: String? = null
    private var websiteLink: String? = null

    /**
     * Built before the null-user check, so it is initialised on every path through onCreate.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Read once in onCreate. loadUserProfile asserts it non-null, which holds because onCreate
     * returns before any load when it is null.
     */
    private var userId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initial full screen setup
        applyFullScreen()

        setContentView(R.layout.activity_profile)

        auth = FirebaseAuth.getInstance()
        firestore = FirebaseFirestore.getInstance()
        userId = UserSessionManager.getUserId(this)

        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // finish() inside onCreate makes Android skip onStart and onResume, so onResume never
        // touches the unbound bottomNavigation on this path.
        if (userId == null) {
            showToast("User not logged in.")
            goToLogin()
            return
        }

        // Order matters: initViews assigns the lateinit fields that every following call reads.
        initViews()
        setupMenuTitlesAndIcons()
        loadUserProfile()
        loadAppControlLinks()
        setupClickListeners()
        setupBottomNavigation()

        // The container is looked up here rather than in initViews and handed to AdManager
        // together with the activity.
        val bannerContainer = findViewById<FrameLayout>(R.id.banner_ad_container)
        AdManager.loadBannerAd(this, bannerContainer)
    }

    override fun onResume() {
        super.onResume()
        // Ensure Full Screen every time activity comes to foreground
        applyFullScreen()
        // Setting the selected id runs the listener, which returns true for nav_profile without
        // starting anything. The profile is reloaded on every resume, so on first start it is
        // fetched twice, once from onCreate and once here.
        bottomNavigation.selectedItemId = R.id.nav_profile
        loadUserProfile()
    }

    /**
     * Repeated in onResume so the bars are hidden again each time the screen returns to the
     * foreground. setDecorFitsSystemWindows(false) lets the layout draw into the area the bars
     * occupied.
     */
    private fun applyFullScreen() {
        // Immersive full screen: system bars hidden, shown transiently by swipe
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)

        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Each menu row is a View whose own children carry menu_item_icon and menu_item_title, which
     * setMenuData looks up later.
     */
    private fun initViews() {
        bottomNavigation = findViewById(R.id.bottom_navigation)
        textUserInitial = findViewById(R.id.text_user_initial)
        textUserName = findViewById(R.id.text_user_name)
        textUserPhone = findViewById(R.id.text_user_phone)
        textWinnings = findViewById(R.id.text_winnings_count)
        textKills = findViewById(R.id.text_kills_count)
        textMatches = findViewById(R.id.text_matches_count)
        layoutUserCoins = findViewById(R.id.layout_user_coins)
        textUserCoins = findViewById(R.id.text_user_coins)

        layoutEditProfile = findViewById(R.id.layout_edit_profile)
        layoutMyWallet = findViewById(R.id.layout_my_wallet)
        layoutNotifications = findViewById(R.id.layout_notifications)
        layoutReferEarn = findViewById(R.id.layout_refer_earn)
        layoutYoutube = findViewById(R.id.layout_youtube)
        layoutCustomerSupport = findViewById(R.id.layout_customer_support)
        layoutFaq = findViewById(R.id.layout_faq)
        layoutAboutUs = findViewById(R.id.layout_about_us)
        layoutPrivacyPolicy = findViewById(R.id.layout_privacy_policy)
        layoutTerms = findViewById(R.id.layout_terms)
        layoutRateApp = findViewById(R.id.layout_rate_app)
        layoutShareApp = findViewById(R.id.layout_share_app)
        layoutWebsite = findViewById(R.id.layout_website)
        layoutLogout = findViewById(R.id.layout_logout)
    }

    private fun setupMenuTitlesAndIcons() {
        setMenuData(layoutEditProfile, R.drawable.edit_profile, "Edit Profile")
        setMenuData(layoutMyWallet, R.drawable.ic_walletp, "My Wallet")
        setMenuData(layoutNotifications, R.drawable.ic_alerts_bellp, "Notifications")
        setMenuData(layoutReferEarn, R.drawable.ic_group, "Refer & Earn")
        setMenuData(layoutYoutube, R.drawable.youtube, "Youtube Channel")
        setMenuData(layoutCustomerSupport, R.drawable.ic_customer_support, "Customer Support")
        setMenuData(layoutFaq, R.drawable.ic_faq, "FAQ")
        setMenuData(layoutAboutUs, R.drawable.ic_about_us, "About Us")
        setMenuData(layoutPrivacyPolicy, R.drawable.ic_privacy_policy, "Privacy Policy")
        setMenuData(layoutTerms, R.drawable.ic_terms, "Terms & Conditions")
        setMenuData(layoutRateApp, R.drawable.ic_rate_app, "Rate App")
        setMenuData(layoutShareApp, R.drawable.share, "Share App")
        setMenuData(layoutWebsite, R.drawable.web_link, "Visit Our Website")
        setMenuData(layoutLogout, R.drawable.ic_logout_powerp, "Logout")
    }

    /**
     * Searches inside the given row, not the whole activity, so the same child ids can repeat
     * across all fourteen rows without clashing.
     */
    private fun setMenuData(view: View, iconRes: Int, title: String) {
        val icon = view.findViewById<ImageView>(R.id.menu_item_icon)
        val text = view.findViewById<TextView>(R.id.menu_item_title)
        icon.setImageResource(iconRes)
        text.text = title
    }

    private fun loadUserProfile() {
        // userId!! relies on onCreate having returned early for a null id. Task listeners without
        // an executor run on the main thread, so the callbacks can write to the views directly.
        firestore.collection("users").document(userId!!).get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    // Missing fields fall back to defaults rather than failing: name becomes
                    // "User", mobile becomes blank, and the counters become 0.
                    val name = document.getString("name") ?: "User"
                    val mobile = document.getString("mobile") ?: ""
                    val winnings = document.getLong("totalWonCoins") ?: 0L
                    val kills = document.getLong("totalKills") ?: 0L
                    val matches = document.getLong("totalMatchPlayed") ?: 0L
                    // The coin badge shows depositBalance only. A document with depositBalance 50
                    // and totalWonCoins 120 shows 50 on the badge and 120 under winnings.
                    val coins = document.getLong("depositBalance") ?: 0L

                    textUserName.text = name
                    textUserPhone.text = mobile
                    textWinnings.text = winnings.toString()
                    textKills.text = kills.toString()
                    textMatches.text = matches.toString()
                    // The first character is upper-cased, so "sam" gives "S". An empty stored name
                    // gives "A", while a missing one gives "U" from the "User" default.
                    textUserInitial.text = name.firstOrNull()?.toString()?.uppercase() ?: "A"
                    textUserCoins.text = coins.toString()
                } else {
                    // The views keep whatever they showed before, so a resume after the document
                    // disappears leaves stale values on screen.
                    showToast("User profile not found")
                }
            }
            .addOnFailureListener { e ->
                showToast("Failed to load profile: ${e.message}")
                Log.e("ProfileActivity", "Error loading user profile", e)
            }
    }

    /**
     * Loaded once per onCreate, unlike the profile. A failure only logs, leaving every link null
     * so each row reports it as unavailable.
     */
    private fun loadAppControlLinks() {
        firestore.collection("app_controls").document("settings").get()
            .addOnSuccessListener { document ->
                if (document.exists()) {
                    youtubeLink = document.getString("youtube_channel_link")
                    // Holds a phone number that openWhatsApp turns into a wa.me address, not a
                    // URL.
                    customerSupportNumber = document.getString("admin_whatsapp_contact")
                    faqLink = document.getString("faq_webpage_link")
                    aboutUsText = document.getString("app_about_text")
                    privacyPolicyLink = document.getString("privacy_policy_link")
                    termsLink = document.getString("terms_webpage_link")
                    appLink = document.getString("app_link")
                    referMessage = document.getString("refer_message")
                    websiteLink = document.getString("website_link")
                }
            }
            .addOnFailureListener { e ->
                Log.e("ProfileActivity", "Error loading app links", e)
            }
    }

    /**
     * The coin badge opens the wallet and keeps this screen on the back stack, while the My Wallet
     * row finishes it. overridePendingTransition(0, 0) suppresses the switch animation in both
     * cases.
     */
    private fun setupClickListeners() {
        layoutUserCoins.setOnClickListener {
            startActivity(Intent(this, WalletActivity::class.java))
            overridePendingTransition(0, 0)
        }

        layoutEditProfile.setOnClickListener {
            startActivity(Intent(this, EditProfileActivity::class.java))
        }

        layoutMyWallet.setOnClickListener {
            startActivity(Intent(this, WalletActivity::class.java))
            overridePendingTransition(0, 0)
            finish()
        }

        layoutNotifications.setOnClickListener {
            startActivity(Intent(this, NotificationsActivity::class.java))
        }

        layoutReferEarn.setOnClickListener {
            startActivity(Intent(this, ReferActivity::class.java))
        }

        layoutYoutube.setOnClickListener {
            openLink(youtubeLink)
        }

        layoutCustomerSupport.setOnClickListener {
            openWhatsApp(customerSupportNumber)
        }

        layoutFaq.setOnClickListener {
            openLink(faqLink)
        }

        layoutAboutUs.setOnClickListener {
            showAboutUsDialog(aboutUsText)
        }

        layoutPrivacyPolicy.setOnClickListener {
            openLink(privacyPolicyLink)
        }

        layoutTerms.setOnClickListener {
            openLink(termsLink)
        }

        layoutRateApp.setOnClickListener {
            // Builds the store URL from the running package name, so it needs no settings field.
            openLink("https://play.google.com/store/apps/details?id=" + packageName)
        }

        layoutShareApp.setOnClickListener {
            shareApp()
        }

        layoutWebsite.setOnClickListener {
            openLink(websiteLink)
        }

        layoutLogout.setOnClickListener {
            showLogoutDialog()
        }
    }

    /**
     * A null or empty link stops at a toast. A non-empty URL that no installed app can handle
     * makes startActivity throw ActivityNotFoundException, which is caught here as a generic
     * exception.
     */
    private fun openLink(url: String?) {
        if (url.isNullOrEmpty()) {
            showToast("Link not available")
            return
        }
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            startActivity(intent)
        } catch (e: Exception) {
            showToast("Could not open link")
        }
    }

    private fun openWhatsApp(number: String?) {
        if (number.isNullOrEmpty()) {
            showToast("Contact not available")
            return
        }
        try {
            // Removes plus signs and spaces only, so "+1 555 0100" becomes "15550100". Dashes or
            // brackets pass into the wa.me URL unchanged.
            val cleanNumber = number.replace("+", "").replace(" ", "")
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse("https://wa.me/$cleanNumber")
            startActivity(intent)
        } catch (e: Exception) {
            showToast("Could not open WhatsApp")
        }
    }

    private fun showAboutUsDialog(text: String?) {
        if (text.isNullOrEmpty()) {
            showToast("About Us text not available")
            return
        }
        // A null listener on OK means the button only dismisses the dialog.
        AlertDialog.Builder(this)
            .setTitle("About Us")
            .setMessage(text)
            .setPositiveButton("OK", null)
            .show()
    }

    private fun shareApp() {
        // Each part falls back on its own: a null referMessage uses the default text, and a null
        // appLink uses the store URL. An empty string is not null and is kept as is.
        val message = referMessage ?: "Check out this amazing app!"
        val link = appLink ?: "https://play.google.com/store/apps/details?id=" + packageName
        // A blank line separates message and link, giving "message\n\nlink" as a single plain-text
        // extra.
        val shareText = "$message\n\n$link"
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, "Share App"))
    }

    private fun showLogoutDialog() {
        val dialogBinding = DialogLogoutBinding.inflate(LayoutInflater.from(this))
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogBinding.root)
        val dialog = builder.create()
        // The transparent window background leaves only the inflated layout's own shape visible.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // The dialog is dismissed before logout starts, so it is not left attached to an activity
        // that goToLogin later finishes.
        dialogBinding.yesButton.setOnClickListener {
            dialog.dismiss()
            logoutUser()
        }
        dialogBinding.noButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun logoutUser() {
        // Stops a repeat logout once this screen is already finishing.
        if (isFinishing) return
        userId?.let {
            // Sign-out waits for the Firestore update to complete, whether it succeeds or fails,
            // so a failed write still logs the user out. With no id, sign-out runs at once.
            firestore.collection("users").document(it).update("isUserLogin", false)
                .addOnCompleteListener { performSignOut() }
        } ?: performSignOut()
    }

    /**
     * The local session and Firebase auth are cleared immediately. Navigation waits for the Google
     * client's sign-out task to complete, whatever its result.
     */
    private fun performSignOut() {
        UserSessionManager.clearSession(this)
        auth.signOut()
        mGoogleSignInClient.signOut().addOnCompleteListener {
            Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
            goToLogin()
        }
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK removes every activity in the task, so Back from the
        // login screen cannot return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun setupBottomNavigation() {
        // Set before the listener is attached, so this first selection triggers no navigation.
        bottomNavigation.selectedItemId = R.id.nav_profile
        bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                // Each other tab starts its screen without animation and finishes this one, so the
                // profile is not kept behind it on the back stack.
                R.id.nav_home -> {
                    startActivity(Intent(this, MainActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_wallet -> {
                    startActivity(Intent(this, WalletActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_leaderboard -> {
                    startActivity(Intent(this, LeaderboardActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                R.id.nav_store -> {
                    startActivity(Intent(this, StoreActivity::class.java))
                    overridePendingTransition(0, 0)
                    finish()
                    true
                }
                // Returning true for the current tab keeps it highlighted without relaunching. The
                // else branch returns false, which leaves the selection unchanged.
                R.id.nav_profile -> true
                else -> false
            }
        }
    }

    /**
     * Uses the short duration for every status message on this screen.
     */
    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
