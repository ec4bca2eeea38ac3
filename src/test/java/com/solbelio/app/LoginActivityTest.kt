/*
 * Exercises LoginActivity through its form. logIn fills the mobile and password fields, taps login
 * and waits on TestData.idle. Each test then checks toasts, dialogs, the started screen, the saved
 * session and the isUserLogin field of the user document.
 */
package com.solbelio.app

import android.app.Activity
import android.widget.EditText
import android.widget.TextView
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    private fun launchLogin(): Activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()

    private fun Activity.logIn(mobile: String, password: String) {
        findViewById<EditText>(R.id.mobile_number).setText(mobile)
        findViewById<EditText>(R.id.password).setText(password)
        findViewById<TextView>(R.id.login_button).performClick()
        TestData.idle()
    }

    @Test
    fun registeredUserLogsInAndOpensHome() {
        val login = launchLogin()
        login.logIn("03001234567", "pass123")

        // A good login sets isUserLogin true on the user document, saves the session and starts
        // home in place of the login screen.
        assertEquals(true, db.collection("users").document("sampleUser1").get().result.getBoolean("isUserLogin"))
        assertEquals("sampleUser1", UserSessionManager.getUserId(app))
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }

    @Test
    fun eachRefusalShowsItsMessageAndStays() {
        val login = launchLogin()
        // Each case breaks one rule while passing the ones above it: an empty password, ten
        // digits, a 93 prefix, an unknown number, then a wrong password for a known one.
        listOf(
            Triple("03001234567", "", "Please enter mobile and password"),
            Triple("0300123456", "pass123", "Please enter complete 11 digit number"),
            Triple("93001234567", "pass123", "Number must start with 03"),
            Triple("03009999999", "pass123", "Mobile number not registered."),
            Triple("03001234567", "pass456", "Incorrect password. Please try again.")
        ).forEach { (mobile, password, message) ->
            login.logIn(mobile, password)
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            // Every refusal stays on this screen and starts no activity.
            assertNull(shadowOf(login).nextStartedActivity)
        }
        assertFalse(login.isFinishing)
        assertNull(UserSessionManager.getUserId(app))
        // Even the wrong-password attempt on a registered number leaves isUserLogin false and
        // saves no session.
        assertEquals(false, db.collection("users").document("sampleUser1").get().result.getBoolean("isUserLogin"))
    }

    @Test
    fun blockedUserGetsTheBlockedDialog() {
        // The blocked flag is set on the stored user before launch; the credentials below are
        // right, so only that flag stops the login.
        db.collection("users").document("sampleUser2").update("blocked", true)
        val login = launchLogin()
        login.logIn("03007654321", "pass456")

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Account Blocked", dialog.findViewById<TextView>(R.id.title_text).text.toString())
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(UserSessionManager.getUserId(app))
    }
}
