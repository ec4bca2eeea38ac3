/*
 * Handles the reloaded user document. If the fragment is still attached, it hides loading and
 * continues to the balance check only when the document exists.
 */
package com.solbelio.app

import com.solbelio.app.models.UpcomingMatch
import com.google.firebase.firestore.DocumentSnapshot

class ProfileLoadedHandler(private val fragment: MatchesFragment, private val userId: String, private val match: UpcomingMatch) : (DocumentSnapshot) -> Unit {
    override fun invoke(document: DocumentSnapshot) {
        if (fragment.isAdded) {
            fragment.showLoading(false)
            if (document.exists()) {
                fragment.proceedToBalanceCheck(userId, match, document)
            }
        }
    }
}
