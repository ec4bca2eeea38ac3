/*
 * Runs as the success callback of a profile save that returns no value. If the fragment is still
 * attached, it closes the dialog, reloads the user document and passes it to ProfileLoadedHandler.
 */
package com.solbelio.app

import android.app.AlertDialog
import com.solbelio.app.models.UpcomingMatch

class CompleteProfileSaved(private val fragment: MatchesFragment, private val dialog: AlertDialog, private val userId: String, private val match: UpcomingMatch) : (Void?) -> Unit {
    override fun invoke(it: Void?) {
        if (fragment.isAdded) {
            dialog.dismiss()
            fragment.showToast("Profile updated! \u2705")
            // Re-fetch updated user doc and proceed
            fragment.showLoading(true)
            fragment.db.collection("users").document(userId).get()
                .addOnSuccessListener(ProfileLoadedHandler(fragment, userId, match))
                .addOnFailureListener { e ->
                    if (!fragment.isAdded) return@addOnFailureListener
                    fragment.showLoading(false)
                    fragment.showToast("Error: ${e.message}")
                }
        }
    }
}
