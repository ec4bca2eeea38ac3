/*
 * Signs a user in by checking a mobile number and password against Firestore. loginUser validates
 * the input locally, starts the loading dialog and makes sure a Firebase user exists, signing in
 * anonymously if needed. Only then does performMobilePasswordLogin query the users collection by
 * the reformatted number. On an unblocked document with a matching password, it sets isUserLogin,
 * saves a local session and opens MainActivity in a fresh task. Every failure path dismisses the
 * loading dialog and reports with a toast, or with AccountBlockedDialog for a blocked account.
 */
package com.solbelio.app

import android.content.Intent
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.solbelio.app.databinding.ActivityLoginBinding
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import android.os.Bundle

class LoginActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLoginBinding
    lateinit var loadingDialog: LoadingDialog
    private lateinit var auth: FirebaseAuth
    private lateinit var db: FirebaseFirestore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lays content out edge to edge and hides the status and navigation bars; a swipe brings
        // them back for a moment.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        val windowInsetsController =
            WindowInsetsControllerCompat(window, window.decorView)
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        auth = FirebaseAuth.getInstance()
        db = FirebaseFirestore.getInstance()
        loadingDialog = LoadingDialog(this)

        // Login uses Mobile + Password
        binding.loginButton.setOnClickListener {
            loginUser()
        }

        binding.createAccountButton.setOnClickListener {
            startActivity(Intent(this, RegisterActivity::class.java))
        }
    }

    private fun loginUser() {
        val mobileNumber = binding.mobileNumber.text.toString().trim()
        val password = binding.password.text.toString().trim()

        // The checks run in order and stop at the first failure, so only one message shows: empty
        // fields first, then wrong length, then wrong prefix.
        if (mobileNumber.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "Please enter mobile and password", Toast.LENGTH_SHORT).show()
            return
        }

        if (mobileNumber.length != 11) {
            Toast.makeText(this, "Please enter complete 11 digit number", Toast.LENGTH_SHORT).show()
            return
        }

        if (!mobileNumber.startsWith("03")) {
            Toast.makeText(this, "Number must start with 03", Toast.LENGTH_SHORT).show()
            return
        }

        // Each terminal branch of the asynchronous chain must dismiss this dialog, including the
        // success branch before it finishes the activity.
        loadingDialog.startLoading()

        ensureFirebaseAuth {
            performMobilePasswordLogin(mobileNumber, password)
        }
    }

    /**
     * Ensures a FirebaseUser exists, signing in anonymously if needed,
     * before running [onSuccess].
     */
    private fun ensureFirebaseAuth(onSuccess: () -> Unit) {
        // Any existing user, anonymous or not, is reused without a new sign-in.
        if (auth.currentUser != null) {
            onSuccess()
        } else {
            auth.signInAnonymously()
                .addOnSuccessListener { onSuccess() }
                .addOnFailureListener { e ->
                    loadingDialog.dismissDialog()
                    Toast.makeText(this, "Connection error. Please check internet.", Toast.LENGTH_SHORT).show()
                    Log.e("LoginActivity", "Anonymous auth failed", e)
                }
        }
    }

    private fun performMobilePasswordLogin(mobileInput: String, passwordFromInput: String) {
        // Drops the leading 0 and prepends "+92", so "03001234567" becomes "+923001234567", the
        // form matched against the mobile field. The earlier checks guarantee a non-empty string
        // starting with "03", so substring(1) cannot fail.
        val formattedMobile = "+92" + mobileInput.substring(1)

        db.collection("users")
            .whereEqualTo("mobile", formattedMobile)
            .get()
            .addOnSuccessListener { documents ->
                if (documents.isEmpty) {
                    loadingDialog.dismissDialog()
                    Toast.makeText(this, "Mobile number not registered.", Toast.LENGTH_SHORT).show()
                } else {
                    // Only the first document is ever processed, because each branch either
                    // returns or reaches the break below.
                    for (document in documents) {
                        val isBlocked = document.getBoolean("blocked") ?: false
                        // The blocked check comes before the password comparison, so a blocked
                        // account gets the blocked dialog even when the password is wrong.
                        if (isBlocked) {
                            loadingDialog.dismissDialog()
                            AccountBlockedDialog.show(this, {})
                            return@addOnSuccessListener
                        }


                        val storedPassword = document.getString("password")
                        if (passwordFromInput == storedPassword) {
                            // The update below targets the document named by this uid field, not
                            // the ID of the document the query returned.
                            val userId = document.getString("uid")
                            val userName = document.getString("name") ?: "User"

                            if (userId != null) {
                                // Update isUserLogin to true in Firestore
                                db.collection("users").document(userId)
                                    .update("isUserLogin", true)
                                    .addOnSuccessListener {
                                        // Save to local session using UserSessionManager
                                        UserSessionManager.saveUserSession(this, userId, formattedMobile, userName)

                                        loadingDialog.dismissDialog()
                                        Toast.makeText(this, "Login Successful!", Toast.LENGTH_SHORT).show()
                                        val intent = Intent(this, MainActivity::class.java)
                                        // Clearing the task means pressing Back in MainActivity
                                        // does not return here, and finish also closes this
                                        // activity.
                                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                        finish()
                                    }
                                    .addOnFailureListener { e ->
                                        loadingDialog.dismissDialog()
                                        Toast.makeText(this, "Failed to update login status: ${e.message}", Toast.LENGTH_SHORT).show()
                                    }
                            } else {
                                loadingDialog.dismissDialog()
                                Toast.makeText(this, "User ID not found in database.", Toast.LENGTH_SHORT).show()
                            }
                        } else {
                            loadingDialog.dismissDialog()
                            Toast.makeText(this, "Incorrect password. Please try again.", Toast.LENGTH_LONG).show()
                        }
                        // Process the first matching user document and exit loop
                        break
                    }
                }
            }
            .addOnFailureListener { exception ->
                loadingDialog.dismissDialog()
                // Covers failures of the mobile query itself; a failed anonymous sign-in is
                // handled separately in ensureFirebaseAuth.
                Toast.makeText(this, "Error finding user: ${exception.message}", Toast.LENGTH_SHORT).show()
                Log.e("LoginActivity", "Error getting documents: ", exception)
            }
    }

}
