/*
 * Serves as the signed-in home screen, sending the user to login when no stored session id exists
 * and otherwise filling the screen from Firestore. Game cards come from every "game_cards"
 * collection and are ordered by a config document; banner text and slider images come from two
 * "app_controls" documents. Two live snapshot listeners watch the user document, to react to
 * blocking or deletion, and the user's notifications subcollection, to drive the bell indicator.
 * Logout runs logoutUser, then performSignOut, then goToLogin. The listener registrations and the
 * slider runnable are held in fields so onDestroy can stop them.
 */
package com.solbelio.app

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.solbelio.app.adapters.GameModeAdapter
import com.solbelio.app.databinding.ActivityMainBinding
import com.solbelio.app.databinding.DialogLogoutBinding
import com.solbelio.app.models.GameMode
import com.solbelio.app.utils.UserSessionManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.google.firebase.firestore.SetOptions
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    private lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Read from UserSessionManager rather than FirebaseAuth; null means no stored session, and
     * onCreate then leaves for login.
     */
    private var userId: String? = null
    lateinit var gameModeAdapter: GameModeAdapter
    /**
     * The adapter holds this exact list, so updates clear and refill it in place and then notify,
     * rather than assigning a new list.
     */
    val gameModesList = mutableListOf<GameMode>()
    /**
     * Both registrations are kept only so onDestroy can remove them and stop callbacks that touch
     * the views.
     */
    private var userStatusListener: ListenerRegistration? = null
    private var notificationListener: ListenerRegistration? = null

    private lateinit var sliderAdapter: ImageSliderAdapter
    private val sliderItems = mutableListOf<SliderItem>()
    /**
     * Runs on the main looper, so the runnable can change the slider's page directly.
     */
    private val sliderHandler = Handler(Looper.getMainLooper())
    private var sliderRunnable: Runnable? = null

    /**
     * Registered as a field initializer, which satisfies the rule that registerForActivityResult
     * must be called before the activity is started.
     */
    private val requestPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        if (isGranted) {
            Log.d("MainActivity", "Notification permission granted.")
        } else {
            Toast.makeText(this, "Notifications permission denied. You might miss important updates.", Toast.LENGTH_LONG).show()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content draws behind the system bars, which are hidden; a swipe shows them temporarily.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowCompat.getInsetsController(window, window.decorView)
        windowInsetsController.apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The bottom bar is padded up by the navigation bar height and the top bar down by the
        // status bar height. The root gets only side padding, so the content still reaches the top
        // and bottom edges. The insets are returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            binding.bottomNavigation.setPadding(0, 0, 0, insets.bottom)
            binding.topBar.setPadding(insets.left, insets.top, insets.right, 0)
            binding.root.setPadding(insets.left, 0, insets.right, 0)
            windowInsets
        }

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        userId = UserSessionManager.getUserId(this)

        // This client exists only so performSignOut can also sign out of Google; it is never used
        // here to sign in.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.default_web_client_id))
            .requestEmail()
            .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

        // Returns before any adapter, listener or runnable is created; onDestroy still works
        // because every field it touches is nullable.
        if (userId == null) {
            goToLogin()
            return
        }

        setupOneSignalSubscription()
        setupRecyclerView()
        setupImageSlider()
        loadGameCardsFromFirestore()
        loadAppSettings()
        listenForUserStatus()
        listenForUnreadNotifications()
        askNotificationPermission()
        AdManager.loadInterstitialAd(this)

        binding.logoutButton.setOnClickListener {
            showLogoutDialog()
        }

        binding.alertsButton.setOnClickListener {
            // Hidden when tapped; the notifications listener shows it again on its next snapshot
            // if the subcollection still has documents.
            binding.notificationIndicator.visibility = View.GONE

            val intent = Intent(this, NotificationsActivity::class.java)
            startActivity(intent)
        }

        // A TextView's marquee scrolling only runs while the view is selected.
        binding.notificationText.isSelected = true

        // Home does nothing; wallet reuses an existing instance through REORDER_TO_FRONT.
        // Leaderboard also finishes this activity, while store and profile stack on top of it.
        // overridePendingTransition(0, 0) removes the switch animation.
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            when (item.itemId) {
                R.id.nav_home -> {
                    true
                }
                R.id.nav_wallet -> {
                    val intent = Intent(this, WalletActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    startActivity(intent)
                    overridePendingTransition(0, 0)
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
                    true
                }
                R.id.nav_profile -> {
                    startActivity(Intent(this, ProfileActivity::class.java))
                    overridePendingTransition(0, 0)
                    true
                }
                else -> false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Resets the highlighted tab on return; this also fires the listener with nav_home, which
        // returns true and does nothing.
        binding.bottomNavigation.selectedItemId = R.id.nav_home
    }

    private fun setupOneSignalSubscription() {
        val uid = userId ?: return

        try {
            // Reads the current id at once, because the observer below only reports later changes.
            val currentOneSignalId = OneSignal.user.pushSubscription.id
            if (!currentOneSignalId.isNullOrEmpty()) {
                Log.d("MainActivity", "Current OneSignal ID found: $currentOneSignalId")
                saveOneSignalIdToFirestore(uid, currentOneSignalId)
            }

            // Each later non-empty id is written to the same user document, overwriting the
            // previous one.
            OneSignal.user.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                    val newId = state.current.id
                    if (!newId.isNullOrEmpty()) {
                        Log.d("MainActivity", "New OneSignal ID detected via observer: $newId")
                        saveOneSignalIdToFirestore(uid, newId)
                    }
                }
            })
        } catch (e: Exception) {
            Log.e("MainActivity", "Error setting up OneSignal Observer: ${e.message}")
        }
    }

    private fun saveOneSignalIdToFirestore(uid: String, oneSignalId: String) {
        // A merge write creates the user document if it is missing and keeps its other fields.
        val data = mapOf("oneSignalId" to oneSignalId)
        db.collection("users").document(uid)
            .set(data, SetOptions.merge())
            .addOnSuccessListener {
                Log.d("MainActivity", "✅ OneSignal ID saved in Firestore successfully.")
            }
            .addOnFailureListener { e ->
                Log.e("MainActivity", "❌ Failed to save OneSignal ID in Firestore: ${e.message}")
            }
    }

    private fun askNotificationPermission() {
        // The POST_NOTIFICATIONS runtime permission exists only from API 33; on older versions
        // nothing is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                Log.d("MainActivity", "Notification permission already granted.")
            } else {
                requestPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    private fun listenForUnreadNotifications() {
        userId?.let { uid ->
            val notificationsRef = db.collection("users").document(uid).collection("notifications")

            // The query has no filter, so the indicator shows whenever the subcollection holds any
            // document at all.
            notificationListener = notificationsRef.addSnapshotListener { snapshots, e ->
                if (e != null) {
                    // On an error the indicator keeps its previous visibility.
                    Log.w("MainActivity", "Notification listen failed.", e)
                    return@addSnapshotListener
                }

                if (snapshots != null && !snapshots.isEmpty) {
                    binding.notificationIndicator.visibility = View.VISIBLE
                } else {
                    binding.notificationIndicator.visibility = View.GONE
                }
            }
        }
    }

    private fun showLogoutDialog() {
        val dialogBinding = DialogLogoutBinding.inflate(LayoutInflater.from(this))
        val dialog = AlertDialog.Builder(this).setView(dialogBinding.root).create()
        // A transparent window background lets the inflated layout supply the dialog's visible
        // shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        dialogBinding.yesButton.setOnClickListener {
            dialog.dismiss()
            logoutUser()
        }
        dialogBinding.noButton.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setupRecyclerView() {
        gameModeAdapter = GameModeAdapter(gameModesList)
        // Three cards per row.
        binding.gameModesRecyclerView.layoutManager = GridLayoutManager(this, 3)
        binding.gameModesRecyclerView.adapter = gameModeAdapter
    }

    private fun setupImageSlider() {
        // Wraps sliderItems by reference; loadAppSettings refills that list and notifies the
        // adapter.
        sliderAdapter = ImageSliderAdapter(sliderItems)
        binding.imageSlider.adapter = sliderAdapter
    }

    private fun loadGameCardsFromFirestore() {
        val orderRef = db.collection("app_config").document("game_card_order")

        // A collection-group query reads every collection named "game_cards", wherever it sits in
        // the database.
        db.collectionGroup("game_cards")
            .get()
            .addOnSuccessListener { result ->
                if (result.isEmpty) return@addOnSuccessListener

                // Documents that toObject turns into null are dropped.
                val initialList = result.mapNotNull { it.toObject(GameMode::class.java) }

                orderRef.get()
                    .addOnSuccessListener { orderDoc ->
                        val finalSortedList = if (orderDoc.exists()) {
                            // If the field is missing or not a list, the cards keep the query's
                            // order.
                            val orderedIds = orderDoc.get("ordered_ids") as? List<String>

                            if (orderedIds != null) {
                                // Cards absent from ordered_ids sort last. With ordered_ids
                                // ["b","a"] and cards a, b, c, the keys are a=1, b=0, c=MAX,
                                // giving b, a, c. sortedBy is stable, so unlisted cards keep their
                                // query order.
                                initialList.sortedBy { game ->
                                    val index = orderedIds.indexOf(game.id)
                                    if (index == -1) Int.MAX_VALUE else index
                                }
                            } else {
                                initialList
                            }
                        } else {
                            initialList
                        }

                        gameModesList.clear()
                        gameModesList.addAll(finalSortedList)
                        gameModeAdapter.notifyDataSetChanged()
                    }
                    .addOnFailureListener {
                        // If the order document cannot be read, the cards are still shown,
                        // unsorted.
                        Log.e("MainActivity", "Error getting order, showing unsorted", it)
                        gameModesList.clear()
                        gameModesList.addAll(initialList)
                        gameModeAdapter.notifyDataSetChanged()
                    }
            }
            .addOnFailureListener { e ->
                Log.e("MainActivity", "Error getting game cards", e)
            }
    }


    private fun loadAppSettings() {

        // The two reads are independent and may finish in either order. A missing field gives null
        // from getString, which leaves the text empty.
        db.collection("app_controls").document("settings").get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    binding.notificationText.text = document.getString("public_notification_text")
                }
            }


        db.collection("app_controls").document("image_sliders").get()
            .addOnSuccessListener { document ->
                if (document != null && document.exists()) {
                    // Cleared first so a repeated load does not duplicate slides.
                    sliderItems.clear()


                    val allData = document.data

                    if (allData != null) {
                        // Sorting is by string, so "slider10" comes before "slider2".
                        val sortedKeys = allData.keys.sorted()

                        for (key in sortedKeys) {
                            // Keys without the "slider" prefix are ignored; entries that are not
                            // maps, or that have no imageUrl, are skipped below.
                            if (key.startsWith("slider")) {
                                @Suppress("UNCHECKED_CAST")
                                val itemMap = allData[key] as? Map<String, Any>

                                val imageUrl = itemMap?.get("imageUrl") as? String
                                // Missing fields default to not clickable and an empty web URL.
                                val clickable = itemMap?.get("clickable") as? Boolean ?: false
                                val webUrl = itemMap?.get("webUrl") as? String ?: ""

                                if (!imageUrl.isNullOrEmpty()) {
                                    sliderItems.add(SliderItem(imageUrl, clickable, webUrl))
                                }
                            }
                        }
                    }

                    sliderAdapter.notifyDataSetChanged()

                    // Auto-advance starts only with two or more slides; one slide stays still.
                    if (sliderItems.size > 1) {
                        setupAutoSlider()
                    }
                }
            }
    }

    private fun setupAutoSlider() {
        sliderRunnable = Runnable {
            // Wraps to the first page: with 3 slides, going forward from index 2 gives 3, which is
            // at least 3, so the next page is 0.
            var currentItem = binding.imageSlider.currentItem + 1
            if (currentItem >= sliderItems.size) {
                currentItem = 0
            }
            binding.imageSlider.setCurrentItem(currentItem, true)
            // Reposts itself every 3500 ms, so the loop runs until onDestroy removes the callback.
            sliderHandler.postDelayed(sliderRunnable!!, 3500)
        }
        sliderHandler.postDelayed(sliderRunnable!!, 3500)
    }

    private fun listenForUserStatus() {
        userId?.let { uid ->
            val userDocRef = db.collection("users").document(uid)

            userStatusListener = userDocRef.addSnapshotListener { snapshot, e ->
                if (e != null) {
                    Log.e("MainActivity", "Snapshot error: ${e.message}")
                    return@addSnapshotListener
                }

                // Re-checked on every change to the user document. blocked == true opens the
                // blocked dialog, whose callback logs out. A missing document, or a null snapshot
                // without an error, shows a toast and logs out.
                if (snapshot != null && snapshot.exists()) {
                    if (snapshot.getBoolean("blocked") == true) {
                        AccountBlockedDialog.show(this) {
                            logoutUser()
                        }
                    }
                } else {
                    Toast.makeText(this, "Your account no longer exists.", Toast.LENGTH_SHORT).show()
                    logoutUser()
                }
            }
        }
    }

    internal fun logoutUser() {
        // Once goToLogin has called finish, late snapshot or dialog callbacks return here without
        // starting another sign-out.
        if (isFinishing) {
            return
        }
        // addOnCompleteListener runs on success or failure, so sign-out still happens when the
        // update fails, for example because the user document was deleted.
        userId?.let { uid ->
            db.collection("users").document(uid)
                .update("isUserLogin", false)
                .addOnCompleteListener {
                    performSignOut()
                }
        } ?: run {
            performSignOut()
        }
    }

    private fun performSignOut() {
        // The local session and Firebase sign-out happen at once; the toast and navigation wait
        // for the Google sign-out task to complete.
        UserSessionManager.clearSession(this)
        auth.signOut()
        mGoogleSignInClient.signOut().addOnCompleteListener {
            Toast.makeText(this, "Logged out successfully", Toast.LENGTH_SHORT).show()
            goToLogin()
        }
    }

    private fun goToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // CLEAR_TASK together with NEW_TASK empties the back stack, so Back from login cannot
        // return here.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removing the listeners and the slider callback stops them from touching this activity's
        // views after it is destroyed.
        userStatusListener?.remove()
        notificationListener?.remove()
        sliderRunnable?.let { sliderHandler.removeCallbacks(it) }
    }
}
