/*
 * Runs the launch screen: it plays a looping background video and a loading animation while remote
 * checks decide whether the app may continue, then routes to the login or main screen. onCreate
 * sets up fullscreen mode, the default Firebase app and a second named app that reads a separate
 * realtime database, then starts checkAppControls in the activity's lifecycle scope. That
 * coroutine reads this client's status node from the second database, then a Firestore settings
 * document with an on/off switch and version data, and finally checkUserLogin compares the stored
 * session with the user's Firestore document. Screen changes to login or main go through
 * proceedTo, which keeps the splash up for a minimum time; blocking outcomes instead show a
 * non-cancelable dialog through showCustomDialog.
 */
package com.solbelio.app

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.Button
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class SplashActivity : AppCompatActivity() {

    /**
     * Firestore path of the settings document read in checkAppControls, in the collection/document
     * form that firestore.document expects.
     */
    private val SETTINGS_DOC_PATH = "app_controls/settings"
    /**
     * Limit for each network read (RTDB status, settings document, user document). The reads run
     * one after another, so waiting on all three can take about 24 s, longer than the minimum
     * splash time.
     */
    private val NETWORK_TIMEOUT_MS = 8_000L
    /**
     * Measured from the start of checkAppControls. proceedTo only waits out what is left, so time
     * spent on network checks counts toward it rather than adding to it.
     */
    private val MINIMUM_SPLASH_TIME_MS = 10000L // 10 seconds
    /**
     * Key of this client's node under "clients" in the second database; checkRtdbStatus reads
     * user_app_status and message from that node.
     */
    private val UNIQUE_APP_ID = "YOUR_CLIENT_APP_ID"
    /**
     * Database URL for the second, named Firebase app built in onCreate; only the database URL
     * differs from the default app's options.
     */
    private val MASTER_DB_URL = "https://master-panel-rtdb.example/"
    private val TAG = "SplashActivity"

    lateinit var firestore: FirebaseFirestore
    private lateinit var auth: FirebaseAuth // Authentication Instance
    private lateinit var masterRtdb: FirebaseDatabase

    private lateinit var videoView: VideoView
    private lateinit var versionTextView: TextView
    /**
     * Set in onCreate; checkAppControls later writes the version name from the Firestore settings
     * into it on the main thread.
     */
    lateinit var versionNumberTextView: TextView
    private lateinit var lottieLoading: LottieAnimationView
    
    // Enum to hold the RTDB status cleanly
    private enum class RtdbStatus { ENABLED, DISABLED, FAILED }


    companion object {}
    

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Make app fullscreen
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Hide system bars
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        window.navigationBarColor = android.graphics.Color.TRANSPARENT
        val controller = WindowCompat.getInsetsController(window, window.decorView)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // The layout must be set before the findViewById calls below, or they return null and the
        // lateinit assignments fail.
        setContentView(R.layout.activity_splash)

        // Initialize Firebase Instances
        FirebaseApp.initializeApp(this)
        firestore = Firebase.firestore
        auth = FirebaseAuth.getInstance()

        // Copies the API key and application id from the default app, so the second app differs
        // only by database URL; the project id falls back to a fixed string when the default app
        // has none.
        val currentApp = FirebaseApp.getInstance()
        val optionsBuilder = FirebaseOptions.Builder()
            .setApiKey(currentApp.options.apiKey)
            .setApplicationId(currentApp.options.applicationId)
            .setDatabaseUrl(MASTER_DB_URL)

        val masterOptions = optionsBuilder
            .setProjectId(currentApp.options.projectId ?: "default-project-id")
            .build()

        // initializeApp throws IllegalStateException when an app named "masterCheckApp" already
        // exists in the process, for example after the RETRY dialog calls recreate(), so the
        // existing instance is reused instead.
        val masterApp = try { FirebaseApp.initializeApp(this, masterOptions, "masterCheckApp") } catch (e: IllegalStateException) { FirebaseApp.getInstance("masterCheckApp") }
        // masterRtdb is bound to the named app, so its reads go to MASTER_DB_URL and not to the
        // default database.
        masterRtdb = FirebaseDatabase.getInstance(masterApp)

        videoView = findViewById(R.id.video_background)
        versionTextView = findViewById(R.id.text_version_label)
        versionNumberTextView = findViewById(R.id.text_version_number)
        lottieLoading = findViewById(R.id.lottie_loading)

        // Apply white color and text size programmatically
        try {
            // Style failures are only logged, so the splash goes on with the layout's own styling.
            versionNumberTextView.setTextColor(Color.WHITE)
            versionNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        } catch (e: Exception) {
            Log.w(TAG, "Could not set version number text style", e)
        }

        // The animation and video start before the checks begin, so the screen keeps moving while
        // the network reads wait.
        lottieLoading.playAnimation()

        setupVideoBackground()

        // Initialize ad SDKs
        AdManager.initialize(this) { }

        // Launched last, after every view and masterRtdb are assigned, because the coroutine and
        // its dialogs use them.
        checkAppControls()
    }

    override fun onPause() {
        super.onPause()
        // onResume restarts the video, so playback follows the activity's foreground state.
        videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        // Ensure fullscreen mode is reapplied when returning to app
        val decor = window.decorView
        // System bars can come back while the activity is in the background, so the hiding from
        // onCreate is repeated on each return to the foreground.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        val controller = WindowCompat.getInsetsController(window, decor)
        controller.hide(WindowInsetsCompat.Type.systemBars())
        controller.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // After onPause this resumes playback; the check skips the call when the video is already
        // running.
        if (!videoView.isPlaying) {
            videoView.start()
        }
    }


    /**
     * Builds an android.resource URI for the raw video bundled in this package. Looping is set in
     * the prepared listener because the MediaPlayer only exists once the video is prepared. Any
     * error is only logged, so the splash goes on without video.
     */
    private fun setupVideoBackground() {
        try {
            // Use the resource ID for the video (e.g., R.raw.splash_video)
            val videoPath = "android.resource://${packageName}/${R.raw.splash_video}"
            val uri = Uri.parse(videoPath)
            videoView.setVideoURI(uri)

            videoView.setOnPreparedListener { mediaPlayer ->
                // Ensure looping is set before starting
                mediaPlayer.isLooping = true
            }
            videoView.start()
        } catch (e: Exception) {
            Log.e(TAG, "Video playback error: ${e.message}")
        }
    }

    /**
     * Gates run in a fixed order: RTDB status first, then the Firestore settings, then the login
     * check. Each step either shows a dialog and stops, starts another screen, or falls through to
     * the next step.
     */
    private fun checkAppControls() {
        // lifecycleScope runs on the main dispatcher and is cancelled when the activity is
        // destroyed, so the dialogs shown directly in this block run on the main thread.
        lifecycleScope.launch {
            // Taken once and passed down, so proceedTo measures the minimum splash time from the
            // start of the checks and not from each navigation decision.
            val splashStartTime = System.currentTimeMillis()
            Log.d(TAG, "STARTING CONTROL CHECKS (User Auth: ${auth.currentUser != null})")

            // --- First control: RTDB disabled check ---
            val rtdbStatus = checkRtdbStatus()

            // Only ENABLED continues. DISABLED has already shown its dialog inside
            // checkRtdbStatus; FAILED shows a retry dialog here.
            when (rtdbStatus) {
                RtdbStatus.DISABLED -> {
                    Log.e(TAG, "RTDB check returned DISABLED. Stopping app flow.")
                    return@launch // Stop if disabled, dialog is shown on Main Thread
                }
                RtdbStatus.FAILED -> {
                    Log.e(TAG, "RTDB check returned FAILED. Showing connection error dialog.")
                    withContext(Dispatchers.Main) {
                        showCustomDialog(
                            title = "Connection Error",
                            message = "Unable to connect to the server. Please check your internet connection and try again.",
                            buttonText = "RETRY",
                            lottieResId = R.raw.closed
                        ) {
                            // recreate() runs onCreate again, which repeats both database reads;
                            // the named Firebase app is then reused through the catch in onCreate.
                            recreate()
                        }
                    }
                    return@launch // Stop if critical failure, dialog is shown on Main Thread
                }
                RtdbStatus.ENABLED -> {
                    Log.d(TAG, "RTDB check returned ENABLED. Proceeding to Firestore checks.")
                    // Continue to the rest of the checks
                }
            }
            // ------------------------------------------------

            try {
                // 2. Fetch Firestore Settings
                val settingsDocSnapshot = withTimeoutOrNull(NETWORK_TIMEOUT_MS) {
                    // withTimeoutOrNull yields null when the read takes longer than
                    // NETWORK_TIMEOUT_MS.
                    firestore.document(SETTINGS_DOC_PATH).get().await()
                }

                // Handle timeout
                if (settingsDocSnapshot == null) {
                    Log.e(TAG, "❌ Firestore Settings check timed out. Proceeding to User Login Check (Fail-Safe).")
                    // Settings failures let the user through: a timeout, a missing document or any
                    // exception goes on to the login check. An RTDB failure, by contrast, blocks
                    // with a retry dialog.
                    checkUserLogin(splashStartTime) // Do NOT show connection error dialog, just fail safe
                    return@launch
                }

                if (!settingsDocSnapshot.exists()) {
                    Log.w(TAG, "⚠️ Firestore Settings doc not found. Proceeding to User Login Check (Fail-Safe).")
                    checkUserLogin(splashStartTime)
                    return@launch
                }

                // Settings data retrieved:
                val settingsData = settingsDocSnapshot.data ?: emptyMap()

                // Parse config values (with default values)
                val isAppEnabled = settingsData["app_switch"] as? Boolean ?: true
                // Each field is read with a safe cast and a default, so a missing or wrongly typed
                // field counts as unset: app_switch defaults to enabled and app_update_checking to
                // off.
                val offReason = settingsData["app_switch_off_reason"] as? String ?: "App temporarily unavailable."

                val isUpdateChecking = settingsData["app_update_checking"] as? Boolean ?: false
                val appLink = settingsData["app_link"] as? String
                val appVersionName = settingsData["app_version_name"] as? String ?: "N/A"
                // Firestore returns whole numbers as Long, converted here to Int. A value stored
                // as a double fails the cast and becomes 0, which turns off the version-code check
                // below.
                val latestVersionCode = (settingsData["latest_version_code"] as? Long)?.toInt() ?: 0
                val apkDownloadLink = settingsData["apk_download_link"] as? String ?: ""

                withContext(Dispatchers.Main) {
                    versionNumberTextView.text = appVersionName
                }

                // --- CONDITION 1: App Status Check ---
                if (!isAppEnabled) {
                    // finishAffinity closes this activity and every activity below it in the same
                    // task, so the OK button exits the app.
                    showCustomDialog(
                        title = "App Not Available 🔴",
                        message = offReason,
                        buttonText = "OK",
                        lottieResId = R.raw.closed
                    ) {
                        finishAffinity()
                    }
                    return@launch
                }

                // --- CONDITION 2: Version Code Check ---
                if (latestVersionCode > 0 && apkDownloadLink.isNotEmpty()) {
                    // Reached only when latest_version_code is positive and apk_download_link is
                    // non-empty. Example: latest 12 and installed 10 opens AppUpdateActivity;
                    // installed 12 or higher falls through to the login check.
                    try {
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        // On API 28 and later, longVersionCode is read in place of the deprecated
                        // int versionCode, and toInt keeps the comparison in Int.
                        val currentVersionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            packageInfo.longVersionCode.toInt()
                        } else {
                            @Suppress("DEPRECATION")
                            packageInfo.versionCode
                        }

                        Log.d(TAG, "Version check: current=$currentVersionCode, latest=$latestVersionCode")

                        if (currentVersionCode < latestVersionCode) {
                            Log.w(TAG, "App is outdated! Navigating to AppUpdateActivity.")
                            // Redirect to AppUpdateActivity for forced download
                            withContext(Dispatchers.Main) {
                                val intent = Intent(this@SplashActivity, AppUpdateActivity::class.java).apply {
                                    putExtra("apk_download_link", apkDownloadLink)
                                    putExtra("latest_version_code", latestVersionCode)
                                    putExtra("current_version_code", currentVersionCode)
                                }
                                startActivity(intent)
                                // Finishing here removes the splash from the back stack, so
                                // leaving the update screen does not return to it.
                                finish()
                            }
                            return@launch
                        }
                    } catch (e: Exception) {
                        // Only logged; the flow then falls through to the login check.
                        Log.e(TAG, "Version code check failed: ${e.message}", e)
                        // If version check fails, we should continue rather than blocking the user
                    }
                }
                // Fallback Version Link Check (if version code check is disabled/skipped)
                else if (isUpdateChecking) {
                    // Only show this if version code logic is missing
                    showCustomDialog(
                        title = "Update Required!",
                        message = "A new version of the app is available. Please update to continue.",
                        buttonText = "UPDATE",
                        lottieResId = R.raw.update
                    ) {
                        // This dialog appears only when the version-code check is not configured
                        // and app_update_checking is true. The button opens app_link when present
                        // and finishes the splash in either case.
                        if (!appLink.isNullOrEmpty()) {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(appLink)))
                        }
                        finish()
                    }
                    return@launch
                }
                // -------------------------------------------

                // All control checks passed. Proceed to user login check.
                Log.d(TAG, "All control checks passed. Proceeding to user authentication check.")
                // Reached only when the app switch is on and no update path has stopped the flow.
                checkUserLogin(splashStartTime)

            } catch (e: Exception) {
                // This catch covers the parsing, dialog and version code above, so anything thrown
                // there also ends in the login check.
                Log.e(TAG, "Error in checkAppControls (Firestore section): ${e.message}", e)
                // If Firestore section fails unexpectedly, proceed to login check (Fail-Safe)
                checkUserLogin(splashStartTime)
            }
        }
    }

    /**
     * Checks the RTDB status and returns the ENABLED/DISABLED/FAILED status.
     */
    private suspend fun checkRtdbStatus(): RtdbStatus {
        // Timeout, a missing node or any exception gives FAILED; a user_app_status that is not
        // true gives DISABLED; only true gives ENABLED.
        try {
            Log.d(TAG, "1. Checking RTDB user_app_status for ID: $UNIQUE_APP_ID")

            val clientRef = masterRtdb.reference.child("clients").child(UNIQUE_APP_ID)

            // Apply timeout
            val snapshot = withTimeoutOrNull(NETWORK_TIMEOUT_MS) {
                // The node is read once with get(), and await suspends until the task finishes.
                clientRef.get().await()
            }

            if (snapshot == null) {
                // Timeout occurred (Connection failure)
                Log.e(TAG, "❌ RTDB check timed out (>${NETWORK_TIMEOUT_MS} ms).")
                return RtdbStatus.FAILED
            }

            // A missing node gives FAILED, so the user sees the retry dialog rather than the
            // disabled message.
            if (!snapshot.exists()) {
                Log.w(TAG, "RTDB path 'clients/$UNIQUE_APP_ID' not found.")
                // Treat as FAILED because the core control mechanism is missing
                return RtdbStatus.FAILED
            }

            // Use explicit type casting
            val isUserAppEnabled = snapshot.child("user_app_status").getValue(Boolean::class.java) ?: false
            // A missing user_app_status reads as null and becomes false, so the app counts as
            // disabled. A value that cannot convert to Boolean throws and ends in the catch below
            // as FAILED.
            val disabledMessage = snapshot.child("message").getValue(String::class.java)
                ?: "App temporarily disabled by master switch."

            Log.d(TAG, "RTDB Status: isUserAppEnabled=$isUserAppEnabled")

            // Condition 1b: App is Disabled via RTDB
            if (!isUserAppEnabled) {
                Log.w(TAG, "App is disabled via RTDB. Showing dialog.")
                // The dialog is shown here before DISABLED is returned, so the caller only has to
                // stop.
                withContext(Dispatchers.Main) {
                    showCustomDialog(
                        title = "App Disabled",
                        message = disabledMessage,
                        buttonText = "OK",
                        lottieResId = R.raw.closed
                    ) {
                        finishAffinity()
                    }
                }
                return RtdbStatus.DISABLED
            }

            return RtdbStatus.ENABLED // All good

        } catch (e: Exception) {
            // Condition 2: Connection/DB Read Error
            Log.e(TAG, "RTDB check failed (Connection/Rules Error): ${e.message}", e)
            // Return FAILED status.
            return RtdbStatus.FAILED
        }
    }

    /**
     * Routes to MainActivity only when a local session exists and the user's document exists with
     * isUserLogin true and blocked not true; every other case goes to LoginActivity.
     */
    private suspend fun checkUserLogin(splashStartTime: Long) {
        Log.d(TAG, "3. Starting User Login Check (Session Based).")

        // Reads the user id from the local session store; null means no session, so the Firestore
        // read is skipped.
        val currentUserId = UserSessionManager.getUserId(this)

        if (currentUserId == null) {
            // Condition 1: Not logged in (No session)
            Log.d(TAG, "Condition 1: No session found → LoginActivity")
            proceedTo(LoginActivity::class.java, splashStartTime)
            return
        }

        Log.d(TAG, "Session found (UID: $currentUserId). Checking Firestore doc.")

        // Session exists, now verify login status from Firestore with timeout
        try {
            val userDocSnapshot = withTimeoutOrNull(NETWORK_TIMEOUT_MS) {
                // The read runs on the IO dispatcher; withTimeoutOrNull returns null if it takes
                // longer than NETWORK_TIMEOUT_MS.
                withContext(Dispatchers.IO) {
                    firestore.collection("users").document(currentUserId).get().await()
                }
            }

            // Ensure doc exists AND isUserLogin flag is TRUE
            if (userDocSnapshot?.exists() == true) {
                // A missing isUserLogin or blocked field counts as false.
                val isUserLogin = userDocSnapshot.getBoolean("isUserLogin") ?: false
                val isBlocked = userDocSnapshot.getBoolean("blocked") ?: false

                // blocked is checked first, so a blocked user with isUserLogin true still loses
                // the session and goes to login.
                if (isBlocked) {
                    Log.w(TAG, "User is blocked. Clearing session.")
                    UserSessionManager.clearSession(this)
                    proceedTo(LoginActivity::class.java, splashStartTime)
                    return
                }

                if (isUserLogin) {
                    // Condition 3: Logged in and login status is TRUE (Verified session)
                    Log.d(TAG, "Condition 3: User login verified (isUserLogin:true) → MainActivity")
                    
                    // Save OneSignal subscription ID for notifications
                    saveOneSignalSubscriptionId(currentUserId)
                    
                    proceedTo(MainActivity::class.java, splashStartTime)
                } else {
                    // Condition 2b: Logged in, but login status is FALSE (Session exists but flag is off)
                    Log.d(TAG, "Condition 2b: User login status is false. → LoginActivity")
                    proceedTo(LoginActivity::class.java, splashStartTime)
                }
            } else {
                // Condition 2: Firestore check failed (not found or timeout)
                Log.e(TAG, "Condition 2: User doc check failed (${if (userDocSnapshot == null) "Timeout/Error" else "Doc not found"}) for user: $currentUserId. → LoginActivity")
                // Clear the stale session to force a clean login; a timeout keeps it, as a network hiccup
                if (userDocSnapshot != null) UserSessionManager.clearSession(this)
                // A timeout leaves the session in place, so the next launch can verify it again.
                proceedTo(LoginActivity::class.java, splashStartTime)
            }
        } catch (e: Exception) {
            // Condition 2c: Error during Firestore check (e.g., connection error).
            Log.e(TAG, "Error checking user login status: ${e.message}")
            // Fail-safe: go to login, do not log out permanently on network hiccup
            proceedTo(LoginActivity::class.java, splashStartTime)
        }
    }

    /**
     * Fetches the OneSignal subscription ID and saves it to Firestore
     * for notification targeting
     */
    private fun saveOneSignalSubscriptionId(userId: String) {
        // If OneSignal already has a subscription id, it is written straight to
        // users/{userId}.oneSignalId; otherwise an observer writes it once a non-empty id arrives.
        // Errors are only logged and never affect navigation.
        try {
            // First, try to get the current subscription ID if OneSignal is already initialized
            val currentSubscriptionId = OneSignal.user.pushSubscription.id
            
            if (!currentSubscriptionId.isNullOrEmpty()) {
                Log.d(TAG, "OneSignal subscription ID found: $currentSubscriptionId. Saving to Firestore.")
                // update() changes only this field and needs the document to exist, which
                // checkUserLogin has just confirmed.
                firestore.collection("users").document(userId)
                    .update("oneSignalId", currentSubscriptionId)
                    .addOnSuccessListener {
                        Log.d("SplashActivity", "✅ OneSignal subscription ID saved successfully")
                    }
                    .addOnFailureListener { e ->
                        Log.e(TAG, "❌ Failed to save OneSignal ID: ${e.message}")
                    }
            } else {
                // If not ready, listen for the subscription to update
                Log.d(TAG, "OneSignal subscription ID not ready yet. Adding observer.")
                
                // The observer can fire after the splash has finished; it holds userId and
                // firestore, and each change that carries a non-empty id triggers another update.
                OneSignal.user.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                    override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                        val playerId = state.current.id
                        if (!playerId.isNullOrEmpty()) {
                            Log.d(TAG, "OneSignal subscription ID received via observer: $playerId")
                            firestore.collection("users").document(userId)
                                .update("oneSignalId", playerId)
                                .addOnSuccessListener {
                                    Log.d("SplashActivity", "✅ OneSignal subscription ID saved (via observer)")
                                }
                                .addOnFailureListener { e ->
                                    Log.e(TAG, "❌ Failed to save OneSignal ID via observer: ${e.message}")
                                }
                        }
                    }
                })
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error saving OneSignal subscription ID: ${e.message}")
        }
    }

    /**
     * Generic function to apply the splash delay and navigate
     */
    private suspend fun proceedTo(destination: Class<*>, splashStartTime: Long) {
        // Example: with checks taking 3200 ms, the remaining delay is 6800 ms; after 12000 ms it
        // is -2000, so no delay is added.
        val elapsed = System.currentTimeMillis() - splashStartTime
        val remainingDelay = MINIMUM_SPLASH_TIME_MS - elapsed
        Log.d(TAG, "Proceeding to ${destination.simpleName}. Elapsed: ${elapsed} ms, Remaining delay: ${remainingDelay} ms")
        if (remainingDelay > 0) {
            delay(remainingDelay)
        }
        // Starting the next screen and finishing happen on the main thread, and finish() removes
        // the splash from the back stack.
        withContext(Dispatchers.Main) {
            startActivity(Intent(this@SplashActivity, destination))
            finish()
        }
    }

    // --- CUSTOM DIALOG + NAVIGATION SECTION --- //

    fun showCustomDialog(title: String, message: String, buttonText: String, lottieResId: Int, onConfirm: () -> Unit) {
        // When the activity is already finishing or destroyed, no dialog is shown and onConfirm
        // never runs.
        if (isFinishing || isDestroyed) return

        val dialog = Dialog(this)
        val dialogView = LayoutInflater.from(this).inflate(R.layout.custom_dialog_layout, null)
        dialog.setContentView(dialogView)

        val titleTxt = dialogView.findViewById<TextView>(R.id.dialog_title)
        val messageTxt = dialogView.findViewById<TextView>(R.id.dialog_message)
        val confirmBtn = dialogView.findViewById<Button>(R.id.dialog_button)
        val lottieView = dialogView.findViewById<LottieAnimationView>(R.id.lottie_icon)

        titleTxt.text = title
        messageTxt.text = message
        confirmBtn.text = buttonText
        // lottieResId is a raw animation resource such as R.raw.closed or R.raw.update.
        lottieView.setAnimation(lottieResId)
        lottieView.playAnimation()

        // The dialog is dismissed before onConfirm runs, so it is already closed when the callback
        // finishes or recreates the activity.
        confirmBtn.setOnClickListener {
            dialog.dismiss()
            onConfirm()
        }

        // Non-cancelable: back presses and outside taps do not dismiss it, so the button is the
        // only way out.
        dialog.setCancelable(false)
        dialog.show()
    }
}
