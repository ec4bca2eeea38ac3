/*
 * Checks that the home screen sends a user with no session to the login screen, and that a logout
 * ends on the login screen with the task cleared. The logout is tried four ways: the home button,
 * the profile button, a block flag set while home is open, and deleting the user document. logIn
 * puts sampleUser1 into three places: the anonymous auth user, the isUserLogin flag in Firestore
 * and the locally stored session. assertLoggedOut then checks that all three are undone, along
 * with the task flags and the closing toast.
 */
package com.solbelio.app

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.solbelio.app.utils.UserSessionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The session on the home screen, and logging out from the home and profile screens. */
@RunWith(RobolectricTestRunner::class)
class SessionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls FirebaseFirestore.getInstance() again instead of keeping a
     * reference made when the test object was built.
     */
    private val user get() = FirebaseFirestore.getInstance().collection("users").document("sampleUser1")

    @Before
    fun grantNotifications() {
        // Runs before every test, so any screen that checks the notification permission finds it
        // already granted.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** sampleUser1 as LoginActivity leaves it. */
    private fun logIn() {
        // None of these three calls is awaited here; launch idles the looper afterwards, before
        // any screen is read.
        FirebaseAuth.getInstance().signInAnonymously()
        user.update("isUserLogin", true)
        UserSessionManager.saveUserSession(app, "sampleUser1", "+923001234567", "Ali Khan")
    }

    private fun <T : Activity> launch(screen: Class<T>): T =
        Robolectric.buildActivity(screen).setup().get().also { TestData.idle() }

    /**
     * Uses only the most recently shown dialog, so call it right after the tap that opened the
     * confirmation.
     */
    private fun Activity.clickDialogButton(id: Int) {
        ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
    }

    /** The screen this activity starts next; the Google sign-out completes on its own thread first. */
    private fun Activity.nextScreen(): Intent? {
        // Up to 100 rounds, each sleeping about 60 ms inside TestData.idle. If nothing starts, the
        // result is null and the caller's !! fails the test.
        repeat(100) {
            shadowOf(this).nextStartedActivity?.let { return it }
            TestData.idle()
        }
        return null
    }

    private fun assertAtLoginWithTaskCleared(from: Activity) {
        val login = from.nextScreen()!!
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking keeps only the two bits, so other flags may also be set. With NEW_TASK alone,
        // the masked value is NEW_TASK, which does not equal both bits and fails.
        assertEquals(clearTask, login.flags and clearTask)
        // The old screen must close itself rather than stay in the back stack under login.
        assertTrue(from.isFinishing)
    }

    private fun assertLoggedOut(from: Activity) {
        assertAtLoginWithTaskCleared(from)
        assertNull(UserSessionManager.getUserId(app))
        assertNull(FirebaseAuth.getInstance().currentUser)
        // The flag that logIn set to true must now be exactly false; a missing field reads as null
        // and fails too.
        assertEquals(false, user.get().result.getBoolean("isUserLogin"))
        assertEquals("Logged out successfully", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun homeWithoutSessionGoesToLogin() {
        // No logIn here, so no stored session exists when the home screen starts.
        assertAtLoginWithTaskCleared(launch(MainActivity::class.java))
    }

    @Test
    fun logoutFromHome() {
        logIn()
        val home = launch(MainActivity::class.java)
        home.findViewById<View>(R.id.logout_button).performClick()
        home.clickDialogButton(R.id.yes_button)
        assertLoggedOut(home)
    }

    @Test
    fun logoutFromProfile() {
        logIn()
        val profile = launch(ProfileActivity::class.java)
        profile.findViewById<View>(R.id.layout_logout).performClick()
        profile.clickDialogButton(R.id.yes_button)
        assertLoggedOut(profile)
    }

    @Test
    fun userBlockedWhileOnHomeIsShownTheDialogAndLoggedOut() {
        logIn()
        val home = launch(MainActivity::class.java)
        // Set only after the screen is up, so the home screen must be listening to the user
        // document live to react.
        user.update("blocked", true)
        TestData.idle()

        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("Account Blocked", dialog.findViewById<TextView>(R.id.title_text).text.toString())
        // The screen stays open until OK is tapped; only then does the logout run.
        assertFalse(home.isFinishing)
        home.clickDialogButton(R.id.ok_button)
        assertLoggedOut(home)
    }

    @Test
    fun deletedUserIsLoggedOut() {
        logIn()
        val home = launch(MainActivity::class.java)
        FirebaseFirestore.getInstance().runTransaction { it.delete(user) }
        TestData.idle()

        // A deletion is checked by the document being gone instead of the isUserLogin flag.
        // showedToast accepts any toast shown, not only the latest.
        assertAtLoginWithTaskCleared(home)
        assertTrue(ShadowToast.showedToast("Your account no longer exists."))
        assertNull(UserSessionManager.getUserId(app))
        assertFalse(user.get().result.exists())
    }
}
