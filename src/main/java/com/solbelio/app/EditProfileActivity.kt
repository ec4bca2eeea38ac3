/*
 * Lets the signed-in user edit the name and in-game name and uid on their Firestore users
 * document. onCreate needs a session user id from UserSessionManager, or else it toasts and
 * finishes. It reads the document once to prefill the fields, and on save writes only those three
 * keys. The save button is disabled during the write, is enabled again only on failure, and
 * success closes the screen.
 */
package com.solbelio.app

import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.solbelio.app.utils.UserSessionManager
import com.google.firebase.firestore.FirebaseFirestore

class EditProfileActivity : AppCompatActivity() {

    private val db = FirebaseFirestore.getInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit_profile)

        val etName = findViewById<EditText>(R.id.et_name)
        val etIgn = findViewById<EditText>(R.id.et_in_game_name)
        val etUid = findViewById<EditText>(R.id.et_in_game_uid)
        val btnSave = findViewById<Button>(R.id.btn_save)

        // Returning from onCreate after finish keeps the query and the save listener from being
        // set up without a user id.
        val userId = UserSessionManager.getUserId(this) ?: run {
            showToast("User not logged in.")
            finish()
            return
        }
        val userRef = db.collection("users").document(userId)

        userRef.get()
            .addOnSuccessListener { document ->
                etName.setText(document.getString("name"))
                etIgn.setText(document.getString("inGameName"))
                etUid.setText(document.getString("inGameUid"))
            }
            .addOnFailureListener { e ->
                showToast("Failed to load profile: ${e.message}")
                Log.e("EditProfileActivity", "Error loading user profile", e)
            }

        btnSave.setOnClickListener {
            val name = etName.text.toString().trim()
            val ign = etIgn.text.toString().trim()
            val uid = etUid.text.toString().trim()

            // Checks run in field order and stop at the first empty one; input is trimmed first,
            // so whitespace alone counts as empty.
            if (name.isEmpty()) {
                showToast("Please enter your Name")
                return@setOnClickListener
            }
            if (ign.isEmpty()) {
                showToast("Please enter your In-Game Name")
                return@setOnClickListener
            }
            if (uid.isEmpty()) {
                showToast("Please enter your In-Game UID")
                return@setOnClickListener
            }

            // Disabling the button blocks a second write while this one runs.
            btnSave.isEnabled = false
            // update changes only these three keys and fails when the document doesn't exist,
            // which leads to the failure toast.
            userRef.update(mapOf("name" to name, "inGameName" to ign, "inGameUid" to uid))
                .addOnSuccessListener {
                    showToast("Profile updated")
                    finish()
                }
                .addOnFailureListener { e ->
                    btnSave.isEnabled = true
                    showToast("Failed to save: ${e.message}")
                }
        }
    }

    private fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
