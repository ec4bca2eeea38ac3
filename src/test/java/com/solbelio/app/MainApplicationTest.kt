/*
 * Checks that MainApplication copies the OneSignal push subscription id into the signed-in user's
 * document at start, and writes it into no user document when there is no session.
 */
package com.solbelio.app

import com.google.firebase.firestore.FirebaseFirestore
import com.onesignal.OneSignal
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainApplicationTest {

    private val db get() = FirebaseFirestore.getInstance()

    @Test
    fun storedSessionGetsPushIdMergedIntoUserDocument() {
        val app = RuntimeEnvironment.getApplication() as MainApplication
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
        app.onCreate() // the next start of the app process finds the stored session
        TestData.idle()

        val user = db.collection("users").document("sampleUser1").get().result
        assertNotNull(OneSignal.user.pushSubscription.id)
        assertEquals(OneSignal.user.pushSubscription.id, user.getString("oneSignalId"))
        // The stored name is unchanged, so the id is merged into the document instead of replacing
        // it.
        assertEquals("Ali Khan", user.getString("name"))
    }

    @Test
    fun noSessionWritesNothing() {
        TestData.idle()
        val users = db.collection("users").get().result
        // A non-empty collection keeps the all check below from passing on no documents at all.
        assertTrue(users.documents.isNotEmpty())
        assertTrue(users.documents.all { it.getString("oneSignalId") == null })
    }
}
