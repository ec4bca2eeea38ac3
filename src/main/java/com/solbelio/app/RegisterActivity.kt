/*
 * Runs the sign-up screen. A tap on the sign-up button validates the form, then starts a chain of
 * Firebase callbacks, and each step starts the next one only when it succeeds. The chain signs in
 * anonymously if no one is signed in, then checks that the mobile number is not already in users,
 * then reads app_controls/settings for the device rule and the bonus. It then writes the user
 * document under the auth uid and links the OneSignal push ID before moving to LoginActivity. The
 * loading dialog is started once before the chain, and each failure branch dismisses it and shows
 * a Toast, so any new exit path must dismiss it too.
 */
package com.solbelio.app

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solbelio.app.databinding.ActivityRegisterBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.SetOptions
import com.onesignal.OneSignal
import com.onesignal.user.subscriptions.IPushSubscriptionObserver
import com.onesignal.user.subscriptions.PushSubscriptionChangedState

class RegisterActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRegisterBinding
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore
    /**
     * Shared by every step of the chain: shown in validateAndStartChecks and dismissed by
     * whichever callback ends the chain.
     */
    lateinit var loadingDialog: LoadingDialog
    /**
     * Read again on each sign-up attempt in checkDevicePolicy, so a changed setting applies to the
     * next attempt.
     */
    private lateinit var settingsRef: DocumentReference

    private var pendingRegisterAfterAuth = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge and hides the status and navigation bars; a swipe shows them only
        // briefly.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController = WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        loadingDialog = LoadingDialog(this)
        settingsRef = db.collection("app_controls").document("settings")

        binding.signUpButton.setOnClickListener {
            validateAndStartChecks()
        }

        binding.alreadyHaveAccountButton.setOnClickListener {
            // Starts login without finishing this activity, so Back returns to the filled-in form.
            startActivity(Intent(this, LoginActivity::class.java))
        }
    }

    /**
     * Rules run in order and the first one that fails shows its Toast and returns before any
     * network call is made.
     */
    private fun validateAndStartChecks() {
        val fullName = binding.fullName.text.toString().trim()
        val inGameName = binding.inGameName.text.toString().trim()
        val inGameUid = binding.inGameUid.text.toString().trim()
        val mobileNumber = binding.mobileNumber.text.toString().trim()
        val password = binding.password.text.toString().trim()
        val confirmPassword = binding.confirmPassword.text.toString().trim()

        // The referral code is optional; an empty confirmPassword is caught by the match check
        // below rather than here.
        if (fullName.isEmpty() || inGameName.isEmpty() ||
            inGameUid.isEmpty() || mobileNumber.isEmpty() ||
            password.isEmpty()) {
            Toast.makeText(this, "Please fill all required fields.", Toast.LENGTH_SHORT).show()
            return
        }
        // Together with the prefix check this accepts numbers shaped like 03001234567: exactly 11
        // characters beginning with 03.
        if (mobileNumber.length != 11) {
            Toast.makeText(this, "Please enter valid 11 digit number.", Toast.LENGTH_SHORT).show()
            return
        }
        if (!mobileNumber.startsWith("03")) {
            Toast.makeText(this, "Mobile number must start with 03", Toast.LENGTH_SHORT).show()
            return
        }
        if (password != confirmPassword) {
            Toast.makeText(this, "Passwords do not match.", Toast.LENGTH_SHORT).show()
            return
        }
        if (!binding.privacyPolicyCheckbox.isChecked) {
            Toast.makeText(this, "Please agree to the privacy policy.", Toast.LENGTH_SHORT).show()
            return
        }

        loadingDialog.startLoading()
        // Drops the leading 0 and adds the country code, e.g. 03001234567 becomes +923001234567;
        // the mobile field is stored in this form, so lookups must use it too.
        val formattedMobile = "+92" + mobileNumber.substring(1)

        // The Firestore queries need a signed-in user, so the duplicate check runs only after an
        // existing or anonymous session is in place.
        ensureFirebaseAuth {
            checkMobileNumberExists(formattedMobile)
        }
    }

    /**
     * Runs onSuccess at once when a user is already signed in, otherwise only after anonymous
     * sign-in succeeds; on failure the chain stops here and onSuccess never runs.
     */
    private fun ensureFirebaseAuth(onSuccess: () -> Unit) {
        if (auth.currentUser != null) {
            onSuccess()
        } else {
            auth.signInAnonymously()
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener { e ->
                    loadingDialog.dismissDialog()
                    Log.e("RegisterActivity", "Anonymous auth failed", e)
                    Toast.makeText(this, "Connection error. Please check internet.", Toast.LENGTH_SHORT).show()
                }
        }
    }

    private fun checkMobileNumberExists(formattedMobile: String) {
        // limit(1) suffices because only existence matters; a match ends the chain with a Toast,
        // and no match hands the same formatted number to the device check.
        db.collection("users")
            .whereEqualTo("mobile", formattedMobile)
            .limit(1)
            .get()
            .addOnSuccessListener { documents ->
                if (!documents.isEmpty) {
                    loadingDialog.dismissDialog()
                    Toast.makeText(this, "This mobile number is already registered.", Toast.LENGTH_SHORT).show()
                } else {
                    checkDevicePolicy(formattedMobile)
                }
            }
            .addOnFailureListener { e ->
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Error checking mobile number: ${e.message}", Toast.LENGTH_SHORT).show()
            }
    }

    // Reads the app settings; when one_device_one_account is on, registration is
    // blocked for a device that already has an account.
    private fun checkDevicePolicy(formattedMobile: String) {
        // Step 1: Read policy setting
        settingsRef.get().addOnSuccessListener { doc ->
            val isDeviceLimitOn = doc.exists() && doc.getBoolean("one_device_one_account") == true
            // A missing document or field gives 0, e.g. signup_bonus_amount 50 becomes a
            // depositBalance of 50, while an absent field gives 0 and the plain success message.
            val signupBonus = if (doc.exists()) doc.getLong("signup_bonus_amount") ?: 0L else 0L

            if (isDeviceLimitOn) {
                // Step 2: Check if this device already has an account, keyed by ANDROID_ID.
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)

                // Matches against the deviceId stored by earlier registrations; one existing
                // document is enough to block.
                db.collection("users")
                    .whereEqualTo("deviceId", deviceId)
                    .limit(1)
                    .get()
                    .addOnSuccessListener { deviceDocs ->
                        if (!deviceDocs.isEmpty) {
                            // This device already has a registered account → block
                            loadingDialog.dismissDialog()
                            // The loading dialog is dismissed first so the blocking dialog is not
                            // hidden behind it; the user stays on this screen.
                            showDeviceBlockedDialog("You already have an account on this device!")
                        } else {
                            // No account from this device → allow registration
                            registerUser(deviceId, signupBonus, formattedMobile)
                        }
                    }
                    .addOnFailureListener { e ->
                        loadingDialog.dismissDialog()
                        Toast.makeText(this, "Error checking device: ${e.message}", Toast.LENGTH_SHORT).show()
                    }

            } else {
                // Device limit OFF → anyone can register, just capture deviceId for records
                val deviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
                registerUser(deviceId, signupBonus, formattedMobile)
            }

        }.addOnFailureListener { e ->
            loadingDialog.dismissDialog()
            Toast.makeText(this, "Failed to read app settings: ${e.message}", Toast.LENGTH_SHORT).show()
        }
    }

    // Writes the user document to Firestore once all checks pass.
    // deviceId is saved so later registrations can detect duplicates.
    fun registerUser(deviceId: String, signupBonus: Long, formattedMobile: String) {
        // Reads the form again instead of receiving the values, so any edit made while the checks
        // ran is what gets saved; the mobile number alone comes in already formatted.
        val fullName = binding.fullName.text.toString().trim()
        val inGameName = binding.inGameName.text.toString().trim()
        val inGameUid = binding.inGameUid.text.toString().trim()
        val password = binding.password.text.toString().trim()
        val referCode = binding.referCode.text.toString().trim()

        val currentUser = auth.currentUser
        // Guards the callback chain in case the session is gone by the time the checks finish.
        if (currentUser == null) {
            loadingDialog.dismissDialog()
            Toast.makeText(this, "Authentication failed. Please try again.", Toast.LENGTH_SHORT).show()
            return
        }

        // Anonymous accounts have no email, in which case an empty string is stored.
        val email = currentUser.email ?: ""
        val uid = currentUser.uid
        // A random six-digit number from 100000 to 999999, e.g. 483920, stored as a string.
        val myReferCode = (100000..999999).random().toString()

        // referredBy holds "none" when the refer field is blank; depositBalance starts at the
        // bonus read from settings and the other counters start at zero.
        val user = hashMapOf(
            "uid" to uid,
            "name" to fullName,
            "inGameName" to inGameName,
            "inGameUid" to inGameUid,
            "email" to email,
            "mobile" to formattedMobile,
            "password" to password,
            "myReferCode" to myReferCode,
            "referredBy" to referCode.ifEmpty { "none" },
            "blocked" to false,
            "isUserLogin" to false,
            "totalKills" to 0,
            "totalMatchPlayed" to 0,
            "totalWonCoins" to 0L,
            "depositBalance" to signupBonus,
            "winningBalance" to 0L,
            "createdAt" to FieldValue.serverTimestamp(),
            // Used by the one-device-one-account check
            "deviceId" to deviceId
        )

        // Keyed by the auth uid, and set without merge replaces any document already at that id.
        db.collection("users").document(uid)
            .set(user)
            .addOnSuccessListener {
                // Only a positive bonus is mentioned, so a bonus of 0 shows the plain message.
                if (signupBonus > 0) {
                    Toast.makeText(this, "Registration Successful! $signupBonus bonus added.", Toast.LENGTH_LONG).show()
                } else {
                    Toast.makeText(this, "Registration Successful!", Toast.LENGTH_LONG).show()
                }
                // The loading dialog stays up here; it is dismissed only when updateOneSignalId
                // finishes.
                saveOneSignalId(uid)
            }
            .addOnFailureListener { e ->
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Registration failed: ${e.message}", Toast.LENGTH_SHORT).show()
                Log.e("RegisterActivity", "Error adding document", e)
            }
    }

    /**
     * Uses the push subscription ID at once if OneSignal already has one; otherwise it waits for
     * it by two routes.
     */
    fun saveOneSignalId(userId: String) {
        val oneSignalId = OneSignal.User.pushSubscription.id

        if (oneSignalId != null) {
            updateOneSignalId(userId, oneSignalId)
        } else {
            // Fires when the subscription changes; once a non-null ID arrives it writes it and
            // unregisters itself, so later changes do not write again.
            OneSignal.User.pushSubscription.addObserver(object : IPushSubscriptionObserver {
                override fun onPushSubscriptionChange(state: PushSubscriptionChangedState) {
                    val newId = state.current.id
                    if (newId != null) {
                        updateOneSignalId(userId, newId)
                        OneSignal.User.pushSubscription.removeObserver(this)
                    }
                }
            })
            // Independently checks the ID again after 3000 ms and writes it if it is present by
            // then.
            Handler(Looper.getMainLooper()).postDelayed({
                val retryId = OneSignal.User.pushSubscription.id
                if (retryId != null) updateOneSignalId(userId, retryId)
            }, 3000)
        }
    }

    private fun updateOneSignalId(userId: String, oneSignalId: String) {
        db.collection("users").document(userId)
            .set(mapOf("oneSignalId" to oneSignalId), SetOptions.merge())
            .addOnSuccessListener {
                loadingDialog.dismissDialog()
                Log.d("RegisterActivity", "Notifications enabled successfully.")
                // Both outcomes lead to login and finish this screen, so a failed push link does
                // not undo a completed registration.
                startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                finish()
            }
            .addOnFailureListener {
                loadingDialog.dismissDialog()
                Toast.makeText(this, "Registered but failed to link notifications.", Toast.LENGTH_SHORT).show()
                startActivity(Intent(this@RegisterActivity, LoginActivity::class.java))
                finish()
            }
    }

    /**
     * Shows a non-cancelable dialog: Back and outside taps are ignored, and only the OK button
     * closes it, leaving the user on this screen.
     */
    fun showDeviceBlockedDialog(message: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_block_device)
        dialog.setCancelable(false)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val tvMessage = dialog.findViewById<TextView>(R.id.dialog_message)
        val btnOK = dialog.findViewById<Button>(R.id.dialog_button_ok)
        tvMessage.text = message
        btnOK.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }
}
